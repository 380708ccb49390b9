/*
 * A String property whose getter and setter are both declared non-null.
 */
package app.data.local;

import org.jetbrains.annotations.NotNull;

public interface ValueHolder {
    @NotNull
    String getValue();

    void setValue(@NotNull String value);
}
