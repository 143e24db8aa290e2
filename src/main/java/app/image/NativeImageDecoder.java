/*
 * Contract for turning encoded image data into a decode request, either from a ByteBuffer or from
 * a native memory address plus a byte size.
 */
package app.image;

import java.nio.ByteBuffer;

import app.image.animated.ImageDecodeRequest;
import app.image.options.DecodeOptions;

public interface NativeImageDecoder {
    ImageDecodeRequest decodeFromByteBuffer(ByteBuffer buffer, DecodeOptions options);

    ImageDecodeRequest decodeFromNativeMemory(long buffer, int size, DecodeOptions options);
}
