package app.transport.runtime;

import L1.j_2;

import O1.p_2;
import O1.u_2;

import P1.m_2;

import V1.x_2;

import X1.b_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class DefaultScheduler implements Scheduler {
    public static final Logger logger = Logger.getLogger(u_2.class.getName());
    public final P1.e backendRegistry;
    public final Executor executor;
    public final x_2 eventStore;
    public final W1.d_2 workScheduler;
    public final b_2 synchronizationGuard;

    public DefaultScheduler(Executor executor, P1.e backendRegistry, x_2 eventStore, W1.d_2 workScheduler, b_2 guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.synchronizationGuard = guard;
    }

    @Override
    public void schedule(final p_2 transportContext, final O1.i eventInternal, final j_2 callback) {
        // All work runs on the executor, so the callback fires there, and inside schedule only
        // when the executor runs tasks inline.
        this.executor.execute(() -> {
            try {
                final m_2 backend = this.backendRegistry.get(transportContext.b());
                // An unknown backend name fails through the callback with IllegalArgumentException
                // rather than by throwing.
                if (backend == null) {
                    String message = String.format("Transport backend '%s' is not registered", transportContext.b());
                    logger.warning(message);
                    callback.a(new IllegalArgumentException(message));
                    return;
                }
                final O1.i internalEvent = backend.b(eventInternal);
                // Both steps run together inside the guard.
                this.synchronizationGuard.a(() -> {
                    this.workScheduler.o0(transportContext, internalEvent);
                    this.eventStore.b(transportContext, 1);
                    return null;
                });
                // Success is reported only after the guarded block has returned without throwing.
                callback.a(null);
            } catch (Exception e) {
                logger.warning("Error scheduling event " + e.getMessage());
                callback.a(e);
            }
        });
    }
}
