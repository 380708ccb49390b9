/*
 * Immutable action carrying a long channelId; two instances are equal when the ids match, and
 * hashCode folds the 64-bit id into an int.
 */
package app.action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewShopRegisterChannelAction extends Action {
    public final long channelId;

    public final long getChannelId() {
        return this.channelId;
    }

    public NewShopRegisterChannelAction(long channelId) {
        this.channelId = channelId;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NewShopRegisterChannelAction)) {
            return false;
        } else {
            NewShopRegisterChannelAction that = (NewShopRegisterChannelAction)other;
            return this.channelId == that.channelId;
        }
    }

    public int hashCode() {
        // Long.hashCode xors the high and low 32-bit halves, so id 5 hashes to 5 and id 4294967296
        // hashes to 1.
        return Long.hashCode(this.channelId);
    }

    @NotNull
    public String toString() {
        return "NewShopRegisterChannelAction(channelId=" + this.channelId + ')';
    }
}
