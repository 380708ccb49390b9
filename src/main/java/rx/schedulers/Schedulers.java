/*
 * Creates the shared RxJava schedulers as public final static fields when the class initializes.
 * Four of them pass through RxJavaPlugins init calls, each with a callable that reads a nested
 * holder's scheduler; the trampoline scheduler is taken directly. Getters exist only for the
 * computation and trampoline schedulers.
 */
package rx.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

/** Holds the shared Scheduler instances. */
@SuppressWarnings({"deprecation", "cast"})
public final class Schedulers {
    // Passes a callable, not a scheduler, so the IoScheduler is built only when IoHolder is first
    // initialized, which the callable's call triggers; the value RxJavaPlugins returns is what
    // gets stored.
    public final static Scheduler ioScheduler = RxJavaPlugins.initIoScheduler(new IoCallable());
    public final static Scheduler computationScheduler = RxJavaPlugins.initComputationScheduler(new ComputationCallable());
    public final static Scheduler singleScheduler = RxJavaPlugins.initSingleScheduler(new SingleCallable());
    // Taken straight from TrampolineScheduler.instance() without an RxJavaPlugins init call, so no
    // init handler can replace it.
    public final static Scheduler trampolineScheduler = TrampolineScheduler.instance();
    public final static Scheduler newThreadScheduler = RxJavaPlugins.initNewThreadScheduler(new NewThreadCallable());

    // Passes the stored computation scheduler through RxJavaPlugins.onComputationScheduler on every call.
    public static Scheduler getComputationScheduler() {
        return RxJavaPlugins.onComputationScheduler(computationScheduler);
    }

    // Returns the stored field with no RxJavaPlugins hook, unlike getComputationScheduler.
    public static Scheduler getTrampolineScheduler() {
        return trampolineScheduler;

    }

    public static final class ComputationCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.scheduler;
        }
    }

    // The JVM runs a class's static initializer once and under a lock, so this holder creates at
    // most one ComputationScheduler even if several threads reach it.
    public static final class ComputationHolder {
        public final static Scheduler scheduler
            = new ComputationScheduler();
    }

    public static final class IoCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.scheduler;
        }
    }

    public static final class IoHolder {
        public final static Scheduler scheduler = new IoScheduler();
    }

    public static final class NewThreadCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.scheduler;
        }
    }

    /** Lazy holder. */
    public static final class NewThreadHolder {
        public final static Scheduler scheduler = new NewThreadScheduler();
    }

    public static final class SingleCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    public static final class SingleHolder {
        public final static Scheduler scheduler
            = new SingleScheduler();
    }
}
