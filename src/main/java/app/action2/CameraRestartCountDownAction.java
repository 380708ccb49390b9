/*
 * Immutable Action holding an int count, with value semantics: two instances are equal exactly
 * when their counts match, and the hash and text form follow count.
 */
package app.action2;

import app.action.Action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CameraRestartCountDownAction extends Action {
    public final int count;

    public CameraRestartCountDownAction(int count) {
        super();
        this.count = count;
    }

    /** <code>count</code>を返す (パブリックgetter)。 */
    public final int getCount() {
        return count;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Same reference returns true at once. instanceof is false for null and for foreign types.
        // Only the count comparison remains, so counts 3 and 3 are equal, while 3 and 4 are not.
        if (this == other) {
            return true;
        } else if (!(other instanceof CameraRestartCountDownAction)) {
            return false;
        } else {
            CameraRestartCountDownAction that = (CameraRestartCountDownAction)other;
            return count == that.count;
        }
    }

    @Override
    public int hashCode() {
        // Integer.hashCode yields the int unchanged, so count 5 hashes to 5, matching equals.
        return Integer.hashCode(count);
    }

    @Override
    @NotNull
    public String toString() {
        // For count 2 this produces CameraRestartCountDownAction(count=2).
        return "CameraRestartCountDownAction(count=" + count + ")";
    }
}
