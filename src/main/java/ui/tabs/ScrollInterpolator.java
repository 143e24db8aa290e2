/*
 * Two curves that reshape a scroll fraction, one that speeds up and one that slows down, picked
 * through two shared instances. The identity version returns the input unchanged. The other
 * version hands the work to Android's AccelerateInterpolator and DecelerateInterpolator, both
 * built with the same exponent.
 */
package ui.tabs;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public abstract class ScrollInterpolator {

    /**
     * Shared stateless instances, so callers can reuse them instead of creating their own.
     */
    public static final IdentityInterpolator identity = new IdentityInterpolator();
    public static final AccelerateDecelerateInterpolator2 accelerateDecelerate = new AccelerateDecelerateInterpolator2();

    public abstract float interpolateAccelerate(float x);

    public abstract float interpolateDecelerate(float x);

    public static final class IdentityInterpolator extends ScrollInterpolator {
        @Override
        public final float interpolateAccelerate(float x) {
            return x;
        }

        @Override
        public final float interpolateDecelerate(float x) {
            return x;
        }
    }

    public static final class AccelerateDecelerateInterpolator2 extends ScrollInterpolator {
        private final DecelerateInterpolator decelerator;
        private final AccelerateInterpolator accelerator;

        public AccelerateDecelerateInterpolator2() {
            // The default exponent 3 makes both curves run on the sixth power of the input.
            this(3);
        }

        public AccelerateDecelerateInterpolator2(float exponent) {
            accelerator = new AccelerateInterpolator(exponent);
            // Both curves get the same exponent, so the two curves mirror each other.
            decelerator = new DecelerateInterpolator(exponent);
        }

        @Override
        public final float interpolateAccelerate(float x) {
            // With exponent 3, x=0.5 gives 0.5^6 = 0.015625.
            return accelerator.getInterpolation(x);
        }

        @Override
        public final float interpolateDecelerate(float x) {
            // With exponent 3, x=0.5 gives 1 - 0.5^6 = 0.984375.
            return decelerator.getInterpolation(x);
        }
    }
}
