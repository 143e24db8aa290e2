/*
 * Process-wide mutable settings: a shared decoder provider and a native-decoder flag, which start
 * as null and false.
 */
package app.image;

public final class ImageCodecConfig {
    public static ImageDecoderProvider factory;
    public static boolean useNativeDecoder;
}
