/*
 * The stand-in server's generated images (issue 9): the image captcha and the pictures behind the
 * image URLs, drawn headless with java.awt and written as PNG. Not part of the app.
 */
package standin.server;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

final class Pictures {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** The captcha text drawn with noise lines. */
    static byte[] captcha(String text, Random random) throws IOException {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xF4F4F4));
        g.fillRect(0, 0, 120, 44);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < text.length(); i++) {
            g.setColor(new Color(random.nextInt(140), random.nextInt(140), random.nextInt(140)));
            g.drawString(String.valueOf(text.charAt(i)), 10 + i * 26, 32 + random.nextInt(7) - 3);
        }
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 5; i++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        }
        g.dispose();
        return png(img);
    }

    /** A picture for an image uuid at the requested width: a colour of its own and a diagonal band. */
    static byte[] image(String uuid, int width, double aspect) throws IOException {
        int w = Math.max(1, Math.min(width, 2048));
        int h = Math.max(1, (int) Math.round(w / aspect));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color base = Color.getHSBColor((uuid.hashCode() & 0xFFFF) / 65536f, 0.45f, 0.85f);
        g.setColor(base);
        g.fillRect(0, 0, w, h);
        g.setColor(base.darker());
        g.fillPolygon(new int[]{0, w / 2, w, w / 2}, new int[]{h, 0, 0, h}, 4);
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
