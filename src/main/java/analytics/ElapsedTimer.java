/*
 * Measures elapsed time with SystemClock.elapsedRealtime as banked milliseconds plus a segment
 * running since startMillis, where a startMillis of 0 means paused. pause banks the running
 * segment, resume banks it and then restarts the segment, and start clears the bank.
 */
package analytics;

import android.os.SystemClock;

public final class ElapsedTimer {
    public long accumulatedMillis;
    public long startMillis;

    public ElapsedTimer() {
        this.startMillis = SystemClock.elapsedRealtime();
        this.accumulatedMillis = 0;
    }

    public final void pause() {
        this.accumulatedMillis += this.startMillis > 0 ? SystemClock.elapsedRealtime() - this.startMillis : 0;
        this.startMillis = 0;
    }

    public final void start() {
        this.startMillis = SystemClock.elapsedRealtime();
        this.accumulatedMillis = 0;
    }

    public final void resume() {
        pause();
        this.startMillis = SystemClock.elapsedRealtime();
    }

    public final long getElapsed() {
        // Example: 3000 ms banked plus a segment begun 500 ms ago gives 3500; a negative total is
        // returned as 0.
        long j = this.accumulatedMillis + (this.startMillis > 0 ? SystemClock.elapsedRealtime() - this.startMillis : 0);
        if (j < 0) {
            return 0;
        }
        return j;
    }

    /**
     * Pre-banks j2 - j when j is positive, floored at 0, then runs at once, so j = 1000 and j2 =
     * 4500 starts the timer at 3500 ms.
     */
    public ElapsedTimer(long j, long j2) {
        long j3;
        if (j > 0) {
            j3 = j2 - j;
        } else {
            j3 = 0;
        }
        this.accumulatedMillis = j3;
        this.accumulatedMillis = j3 < 0 ? 0 : j3;
        this.startMillis = SystemClock.elapsedRealtime();
    }
}
