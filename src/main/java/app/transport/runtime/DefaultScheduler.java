/*
 * Schedules a transport event asynchronously. On the executor it looks up the backend named by the
 * context and lets that backend decorate the event. Then, inside the synchronization guard, it
 * persists the event through the workScheduler field and asks the eventStore field to schedule
 * work for the context. The caller learns the outcome only through the callback: null on success,
 * otherwise the exception. The field named eventStore holds a WorkScheduler, and the field named
 * workScheduler holds an EventStore.
 */
package app.transport.runtime;

import com.google.android.datatransport.TransportScheduleCallback;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;

import com.google.android.datatransport.runtime.backends.TransportBackend;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class DefaultScheduler implements Scheduler {
    public static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());
    public final com.google.android.datatransport.runtime.backends.BackendRegistry backendRegistry;
    public final Executor executor;
    public final WorkScheduler eventStore;
    public final com.google.android.datatransport.runtime.scheduling.persistence.EventStore workScheduler;
    public final SynchronizationGuard synchronizationGuard;

    public DefaultScheduler(Executor executor, com.google.android.datatransport.runtime.backends.BackendRegistry backendRegistry, WorkScheduler eventStore, com.google.android.datatransport.runtime.scheduling.persistence.EventStore workScheduler, SynchronizationGuard guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.synchronizationGuard = guard;
    }

    @Override
    public void schedule(final TransportContext transportContext, final com.google.android.datatransport.runtime.EventInternal eventInternal, final TransportScheduleCallback callback) {
        // schedule returns at once; all the work and the callback run on whatever thread the
        // executor uses.
        this.executor.execute(() -> {
            try {
                final TransportBackend backend = this.backendRegistry.get(transportContext.getBackendName());
                // An unknown backend name is reported through the callback as an
                // IllegalArgumentException, and nothing is persisted or scheduled.
                if (backend == null) {
                    String message = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
                    logger.warning(message);
                    callback.onSchedule(new IllegalArgumentException(message));
                    return;
                }
                // Decoration happens before persisting, so the stored event is the copy returned
                // by the backend.
                final com.google.android.datatransport.runtime.EventInternal internalEvent = backend.decorate(eventInternal);
                // Both steps run together inside the guard.
                this.synchronizationGuard.runCriticalSection(() -> {
                    this.workScheduler.persist(transportContext, internalEvent);
                    this.eventStore.schedule(transportContext, 1);
                    return null;
                });
                // Success is signalled only after the guarded section returns without throwing.
                callback.onSchedule(null);
            } catch (Exception e) {
                logger.warning("Error scheduling event " + e.getMessage());
                callback.onSchedule(e);
            }
        });
    }
}
