/*
 * Singleton that hands out blur effects; each call to getBlurProcessor builds a new
 * GaussianBlurProcessor with the fixed arguments 5 and 12.
 */
package app.blur;

import app.blur.effect.BlurEffect;
import app.blur.gaussian.GaussianBlurProcessor;

public final class BlurProcessorProvider {
    public static final BlurProcessorProvider INSTANCE = new BlurProcessorProvider();

    private BlurProcessorProvider() {
    }

    public final BlurEffect getBlurProcessor() {
        return new GaussianBlurProcessor(5, 12);
    }
}
