/*
 * Each submitted command is wrapped so that, once it returns or throws, the next queued wrapper
 * goes to the underlying executor. active holds the wrapper currently handed off. A null active
 * means the chain is idle, and the next execute has to restart it. Both methods lock on this
 * instance.
 */
package app.callbacks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * 按提交顺序在底层 Executor 上逐个执行任务
 */
public final class SerialExecutor implements Executor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public Runnable active;

    public final Executor executor;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    public synchronized void scheduleNext() {
        // poll gives null on an empty queue, which leaves active null so that a later execute
        // starts the chain again.
        if ((active = tasks.poll()) != null) {
            executor.execute(active);
        }
    }

    @Override
    public synchronized void execute(final Runnable command) {
        tasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } finally {
                    scheduleNext();
                }
            }
        });
        if (active == null) {
            scheduleNext();
        }
    }
}
