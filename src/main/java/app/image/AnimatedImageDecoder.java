/*
 * Decodes animated images through ImageDecodeRequest objects. A static initializer locates the GIF
 * and WebP native decoders once per class load, by reflection. Each instance holds the BitmapPool
 * and PlatformDecoder passed to its constructor. decodeAnimatedImage fills an ImageRequestBuilder2
 * from the request, builds it and wraps the result in a ResultWrapper.
 */
package app.image;

import com.facebook.animated.webp.WebPImage;

import java.util.ArrayList;
import java.util.Objects;

import app.image.animated.ImageDecodeRequest;
import app.image.animated.ImageRequestBuilder2;
import app.image.options.DecodeOptions;
import app.image.platform.PlatformDecoder;
import app.image.pool.BitmapPool;
import app.image.result.CloseableImage;
import app.image.result.ResultWrapper;
import app.reference.CloseableReference;

public final class AnimatedImageDecoder implements ImageDecoder {
    public static NativeImageDecoder gifDecoder;
    public static NativeImageDecoder webpDecoder;
    public final BitmapPool bitmapPool;
    public final PlatformDecoder platformDecoder;

    static {
        // The GIF decoder is optional and looked up by name
        try {
            // Any failure is caught and leaves gifDecoder null, including the class being absent
            // or not implementing NativeImageDecoder.
            gifDecoder = (NativeImageDecoder) Class.forName("com.facebook.animated.gif.GifImage").newInstance();
        } catch (Throwable ignored) {
            gifDecoder = null;
        }
        try {
            // A failure here is swallowed too, leaving webpDecoder at its default null.
            webpDecoder = (NativeImageDecoder) WebPImage.class.newInstance();
        } catch (Throwable ignored) {
        }
    }

    public AnimatedImageDecoder(BitmapPool bitmapPool2, PlatformDecoder platformDecoder2) {
        this.bitmapPool = bitmapPool2;
        this.platformDecoder = platformDecoder2;
    }

    public final CloseableImage decodeAnimatedImage(DecodeOptions options, ImageDecodeRequest request) {
        try {
            // Throws NullPointerException for a null options argument before any builder work
            // starts.
            Objects.requireNonNull(options);
            ImageRequestBuilder2 builder = new ImageRequestBuilder2(request);
            builder.previewBitmap = CloseableReference.of(null);
            // The preview is taken from frame 0.
            builder.previewFrameIndex = 0;
            builder.decodedFrames = (ArrayList) CloseableReference.cloneList(null);
            builder.extras = null;
            return new ResultWrapper(builder.build());
        } finally {
            Class<CloseableReference> closeableReferenceClass = CloseableReference.referenceClass;
        }
    }
}
