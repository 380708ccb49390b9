/*
 * Receives numbered messages carrying a Bundle, takes an event name and a params Bundle out of
 * each, and routes the event to one of two receivers chosen by the params' "_o" entry. The
 * receivers live in public fields set through the two setters. Either receiver may be null, and
 * then the event is dropped. a is the entry point, routeEvent picks the receiver and dispatchEvent
 * delivers the event.
 */
package app.analytics;

import Q3.a_2;

import X3.b_2;

import W3.g;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Handles messages from analytics and forwards the events to the registered receivers.
 */
public class AnalyticsEventListener implements a_2.b_2 {
    /**
     * Gets events whose params carry "_o" equal to "clx"; stays null until setCrashListener runs.
     */
    public b_2 crashListener = null;
    /**
     * Gets every other event, including those whose params have no "_o" entry.
     */
    public b_2 fallbackListener = null;

    /**
     * A null listener means the event is discarded, so events that arrive before the setters run
     * are lost.
     */
    public static void dispatchEvent(@Nullable b_2 listener, @NonNull String name,
                                     @NonNull Bundle params) {
        if (listener == null) {
            return;
        }
        listener.onEvent(name, params);
    }

    /** A message was received. */
    @Override
    public void a(int id, @Nullable Bundle bundle) {
        // The string is formatted before any check, so messages with a null bundle also reach this
        // call.
        g.f().i(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", id, bundle));

        // A null bundle ends the call with nothing routed.
        if (bundle != null) {
            // Ignore messages that aren't proper events.
            String name = bundle.getString("name");
            if (name == null) {
                return;
            }

            Bundle params = bundle.getBundle("params");
            // A missing params Bundle becomes an empty one, so the event is still routed; "_o"
            // then reads as null and the event goes to fallbackListener.
            if (params == null) {
                params = new Bundle();
            }
            routeEvent(name, params);
        }
    }

    public final void routeEvent(@NonNull String name, @NonNull Bundle bundle) {
        // Calling equals on the literal keeps a null "_o" from throwing. For example, {"_o":"clx"}
        // goes to crashListener, while {"_o":"x"} or no key goes to fallbackListener.
        b_2 listener = "clx".equals(bundle.getString("_o")) ? crashListener : fallbackListener;
        dispatchEvent(listener, name, bundle);
    }

    public void setFallbackListener(@Nullable b_2 listener) {
        fallbackListener = listener;
    }

    public void setCrashListener(@Nullable b_2 listener) {
        crashListener = listener;
    }
}
