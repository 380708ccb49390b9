/*
 * Static helpers that turn primitives into their wrapper objects for Java callers.
 */
package app.coroutines2;

import org.jetbrains.annotations.NotNull;

public final class BoxingKt {
    @NotNull
    public static final Boolean boxBoolean(boolean data) {
        // Boolean.valueOf reuses the two shared instances, while the other helpers allocate a new
        // wrapper on each call, so their results never share identity.
        return Boolean.valueOf(data);
    }

    @NotNull
    public static final Double boxDouble(double response) {
        return new Double(response);
    }

    @NotNull
    public static final Float boxFloat(float value) {
        return new Float(value);
    }

    @NotNull
    public static final Integer boxInt(int response) {
        return new Integer(response);
    }

    @NotNull
    public static final Long boxLong(long data) {
        return new Long(data);
    }
}
