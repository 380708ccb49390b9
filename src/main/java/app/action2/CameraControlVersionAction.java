/*
 * Immutable Action that carries one int version and has value equality: equals, hashCode and
 * toString all derive from that single field.
 */
package app.action2;

import app.action.Action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CameraControlVersionAction extends Action {
    public final int version;

    public CameraControlVersionAction(int version) {
        super();
        this.version = version;
    }

    /** <code>version</code>を返す (パブリックgetter)。 */
    public final int getVersion() {
        return version;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The identity check returns early. The instanceof test then rejects null and every other
        // type. Because the class is final, no subclass can break symmetry, so comparing version
        // alone is enough.
        if (this == other) {
            return true;
        } else if (!(other instanceof CameraControlVersionAction)) {
            return false;
        } else {
            CameraControlVersionAction that = (CameraControlVersionAction)other;
            return version == that.version;
        }
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so version 3 hashes to 3, which stays
        // consistent with equals.
        return Integer.hashCode(version);
    }

    @Override
    @NotNull
    public String toString() {
        return "CameraControlVersionAction(version=" + version + ")";
    }
}
