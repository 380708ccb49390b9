/*
 * An Action holding one nullable string; it is non-final, so NoValueAction can extend it.
 */
package app.action;

import org.jetbrains.annotations.Nullable;

public class ValueAction extends Action {
    @Nullable
    public final String value;

    /**
     * Any string is accepted, including null.
     */
    public ValueAction(@Nullable final String value) {
        this.value = value;
    }

    @Nullable
    public final String getValue() {
        return value;
    }
}
