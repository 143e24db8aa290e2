/*
 * Turns animation progress into a piecewise-linear curve through evenly spaced keyframe values.
 * Input at or past either end returns exactly 0 or 1, not the first or last keyframe.
 */
package app.interpolator;

import android.view.animation.Interpolator;

/**
 * 关键帧插值器基类
 */
public abstract class KeyframeInterpolator implements Interpolator {
    public final float[] keyframes;
    public final float interval;

    public KeyframeInterpolator(float[] keyframes) {
        this.keyframes = keyframes;
        this.interval = 1.0f / (keyframes.length - 1);
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        if (input >= 1.0f)
            return 1.0f;
        if (input <= 0.0f)
            return 0.0f;
        // Capping the segment at length minus two keeps index plus one in range. With five
        // keyframes the interval is 0.25, so input 0.6 picks segment 2 with local fraction (0.6 -
        // 0.5) / 0.25 = 0.4, and the result is keyframes[2] plus 0.4 of the step to keyframes[3].
        int index = Math.min((int) (input * (this.keyframes.length - 1)), this.keyframes.length - 2);
        return (this.keyframes[index + 1] - this.keyframes[index])
                * ((input - index * this.interval) / this.interval) + this.keyframes[index];
    }
}
