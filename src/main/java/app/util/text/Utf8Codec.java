/*
 * Null-tolerant conversions between strings and UTF-8 bytes: each method returns null for null
 * input instead of throwing, and otherwise encodes or decodes with the standard UTF-8 charset.
 */
package app.util.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Utf8Codec {
    public static byte[] toUtf8Bytes(String value) {
        Charset charset = StandardCharsets.UTF_8;
        if (value == null) {
            return null;
        }
        return value.getBytes(charset);
    }

    /**
     * Malformed byte sequences are replaced rather than rejected, as the String(byte[], Charset)
     * constructor does.
     */
    public static String fromUtf8Bytes(byte[] value) {
        Charset charset = StandardCharsets.UTF_8;
        if (value == null) {
            return null;
        }
        return new String(value, charset);
    }
}
