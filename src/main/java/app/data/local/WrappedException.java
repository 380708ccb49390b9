/*
 * Checked exception that keeps a nullable throwable in its own field and reports it from getCause,
 * while its message stays null.
 */
package app.data.local;

import org.jetbrains.annotations.Nullable;

public final class WrappedException extends Exception {

    @Nullable
    public final Throwable wrappedCause;

    public WrappedException(@Nullable Throwable cause) {
        this.wrappedCause = cause;
    }

    @Override
    @Nullable
    public Throwable getCause() {
        return this.wrappedCause;
    }
}
