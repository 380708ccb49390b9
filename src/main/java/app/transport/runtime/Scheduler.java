package app.transport.runtime;

import L1.j_2;

import O1.p_2;

public interface Scheduler {
    /**
     * DefaultScheduler reports its outcome through the callback rather than by throwing.
     */
    void schedule(p_2 transportContext, O1.i internalEvent, j_2 callback);
}
