/*
 * Returns a new, separate g instance, typed as a String-keyed Map, on each call.
 */
package app.headers;

import R6.g;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class MapFactory {
    @NotNull
    public static final <Value> Map<String, Value> createMap() {
        Map<String, Value> result = new g<>();
        return result;
    }
}
