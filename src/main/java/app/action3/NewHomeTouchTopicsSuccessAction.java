/*
 * Immutable Action carrying a long user id; equals, hashCode and toString all derive from that
 * single value.
 */
package app.action3;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class NewHomeTouchTopicsSuccessAction extends Action {
    /**
     * Compared with == in equals, so two actions match only when their ids are identical.
     */
    public final long userId;

    public NewHomeTouchTopicsSuccessAction(long userId) {

        this.userId = userId;
    }

    public final long getUserId() {
        return this.userId;
    }

    @Override
    public boolean equals(@Nullable Object that) {
        if (this == that) return true;
        if (!(that instanceof NewHomeTouchTopicsSuccessAction)) return false;
        NewHomeTouchTopicsSuccessAction other = (NewHomeTouchTopicsSuccessAction) that;
        return this.userId == other.userId;
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so ids 1 and 4294967296 both hash to 1
        // while remaining unequal.
        return Long.hashCode(userId);
    }

    @NotNull
    @Override
    public String toString() {
        return "NewHomeTouchTopicsSuccessAction(" +
                "userId=" + userId + ")";
    }
}
