package app.concurrent;

import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

/* Runs each task on the calling thread. */
public final class DirectExecutor implements Executor {

    @NotNull
    public static final DirectExecutor instance = new DirectExecutor();

    @Override // java.util.concurrent.Executor
    public void execute(@NotNull Runnable r) {
        // The task runs inline, so its exceptions reach the caller of execute directly.
        r.run();
    }
}
