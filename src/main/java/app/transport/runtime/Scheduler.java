/*
 * Declares scheduling of one internal event for a transport context, with the outcome reported
 * through a callback rather than a return value.
 */
package app.transport.runtime;

import com.google.android.datatransport.TransportScheduleCallback;

import com.google.android.datatransport.runtime.TransportContext;

public interface Scheduler {
    void schedule(TransportContext transportContext, com.google.android.datatransport.runtime.EventInternal internalEvent, TransportScheduleCallback callback);
}
