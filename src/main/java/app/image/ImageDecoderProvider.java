/*
 * Contract that hands out a CacheKey and two FrameDecoder instances, labelled primary, secondary
 * and fallback.
 */
package app.image;

import app.image.cache.CacheKey;
import app.image.frame.FrameDecoder;

public interface ImageDecoderProvider {
    CacheKey getPrimaryDecoder();
    FrameDecoder getSecondaryDecoder();
    FrameDecoder getFallbackDecoder();
}
