/*
 * Callback that receives an event's data together with its page name.
 */
package app.events;

import app.events.model.EventData;

import androidx.annotation.NonNull;

public interface EventHandler {
    void onEvent(@NonNull String pageName, @NonNull EventData data);
}
