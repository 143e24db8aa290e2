package li.etc.c.p;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the maker's native {@code cpt} library (class {@code li.etc.c.p.T}), which no
 * registry serves. It holds no secret of the real product: the keys are derived from the app's own
 * package name. {@code e}/{@code d} are a reversible pair (AES/CBC with a random IV in front),
 * {@code a} is the Base64 text of encoded bytes, {@code mc} is an HMAC-SHA256 of the signature
 * message.
 */
public final class T {
    private static final String INPUT = "app.lanravel.fumos";
    private static final SecureRandom RANDOM = new SecureRandom();

    private T() {
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec cipherKey() {
        return new SecretKeySpec(Arrays.copyOf(sha256(INPUT + "/codec"), 16), "AES");
    }

    /** Encodes bytes: a 16-byte IV followed by the AES/CBC/PKCS5 cipher text. */
    public static byte[] e(byte[] plain) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, cipherKey(), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain);
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return out;
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Decodes what {@link #e} encoded; null or empty input gives an empty array. */
    public static byte[] d(byte[] encoded) {
        if (encoded == null || encoded.length == 0) {
            return new byte[0];
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, cipherKey(), new IvParameterSpec(encoded, 0, 16));
            return cipher.doFinal(encoded, 16, encoded.length - 16);
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Base64 (no line wrap) text of encoded bytes. */
    public static String a(byte[] encoded) {
        return Base64.getEncoder().encodeToString(encoded);
    }

    /** HMAC-SHA256 of the signature message; the flag (a known API host or not) picks the key. */
    public static byte[] mc(boolean knownHost, byte[] message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(sha256(INPUT + (knownHost ? "/sign" : "/sign-other")), "HmacSHA256"));
            return mac.doFinal(message);
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
