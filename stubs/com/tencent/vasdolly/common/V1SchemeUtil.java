// Stand-in for VasDolly's V1SchemeUtil (the library is not served by any registry): reads the
// channel that VasDolly's V1 scheme writes at the end of the APK's zip comment
// (channel bytes, their length as a little-endian short, then the magic "ltlovezh").
package com.tencent.vasdolly.common;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class V1SchemeUtil {
    private static final byte[] V1_MAGIC = "ltlovezh".getBytes(StandardCharsets.UTF_8);

    private V1SchemeUtil() {
    }

    /** The channel in the file's zip comment, or null when there is none. */
    public static String readChannel(File file) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            long index = raf.length() - V1_MAGIC.length;
            if (index < 2) {
                return null;
            }
            byte[] magic = new byte[V1_MAGIC.length];
            raf.seek(index);
            raf.readFully(magic);
            if (!Arrays.equals(magic, V1_MAGIC)) {
                return null;
            }
            index -= 2;
            raf.seek(index);
            int length = (raf.read() & 0xff) | ((raf.read() & 0xff) << 8);
            if (length <= 0 || length > index) {
                return null;
            }
            byte[] channel = new byte[length];
            raf.seek(index - length);
            raf.readFully(channel);
            return new String(channel, StandardCharsets.UTF_8);
        }
    }
}
