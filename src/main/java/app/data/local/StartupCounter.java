/*
 * Wraps one mutable public int with value equality: equals and hashCode use only counter, and
 * toString prints it as Startup(counter=n).
 */
package app.data.local;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StartupCounter {
    /**
     * Public and non-final, so it can change after construction; that changes hashCode, so an
     * instance held as a hash key must not be changed.
     */
    public int counter;

    public StartupCounter(int counter) {
        this.counter = counter;
    }

    public final int getCounter() { return counter; }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof StartupCounter)) return false;
        StartupCounter other = (StartupCounter) o;
        return counter == other.counter;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so a counter of 5 hashes to 5.
        return Integer.hashCode(counter);
    }

    @NotNull
    @Override
    public String toString() {
        return "Startup(counter=" + counter + ")";
    }
}
