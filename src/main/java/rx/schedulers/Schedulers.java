package rx.schedulers;

import f7.s_2;

import java.util.concurrent.Callable;

import t7.m_2;
import t7.n_2;

/** Holds the shared Scheduler instances. */
@SuppressWarnings({"deprecation", "cast"})
public final class Schedulers {
    public final static s_2 ioScheduler = z7.a_2.h(new IoCallable());
    public final static s_2 computationScheduler = z7.a_2.e(new ComputationCallable());
    public final static s_2 singleScheduler = z7.a_2.f(new SingleCallable());
    // Trampoline is taken directly, with no callable or holder.
    public final static s_2 trampolineScheduler = n_2.f();
    public final static s_2 newThreadScheduler = z7.a_2.g(new NewThreadCallable());

    // Passes the stored computation scheduler through z7.a_2.r on every call.
    public static s_2 getComputationScheduler() {
        return z7.a_2.r(computationScheduler);
    }

    // Returned unchanged, unlike the computation scheduler.
    public static s_2 getTrampolineScheduler() {
        return trampolineScheduler;

    }

    // Each holder class is initialized only when its callable first reads it. JVM class
    // initialization makes that lazy and thread-safe, so each scheduler is created once.
    public static final class ComputationCallable implements Callable<s_2> {
        @Override
        public s_2 call() throws Exception {
            return ComputationHolder.scheduler;
        }
    }

    public static final class ComputationHolder {
        public final static s_2 scheduler
            = new t7.b_2();
    }

    public static final class IoCallable implements Callable<s_2> {
        @Override
        public s_2 call() throws Exception {
            return IoHolder.scheduler;
        }
    }

    public static final class IoHolder {
        public final static s_2 scheduler = new m_2();
    }

    public static final class NewThreadCallable implements Callable<s_2> {
        @Override
        public s_2 call() throws Exception {
            return NewThreadHolder.scheduler;
        }
    }

    /** Lazy holder. */
    public static final class NewThreadHolder {
        public final static s_2 scheduler = new t7.e();
    }

    public static final class SingleCallable implements Callable<s_2> {
        @Override
        public s_2 call() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    public static final class SingleHolder {
        public final static s_2 scheduler
            = new t7.d_2();
    }
}
