/*
 * Shop channels come as a List Flow plus suspend calls; fetch takes a force flag and a Date, and
 * DefaultImpls fills in the current time when the date is left out.
 */
package app.repository;

import java.util.Date;
import java.util.List;

import jp.cyrinix.code.model.purchase.ShopChannel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShopChannelRepository {
    @Nullable
    Object fetch(boolean force, @NotNull Date date, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    kotlinx.coroutines.flow.Flow<List<ShopChannel>> observeShopChannels();

    @Nullable
    Object fetchShopChannels(@NotNull Continuation<? super List<ShopChannel>> continuation);

    @Nullable
    Object refresh(@NotNull Continuation<? super Unit> continuation);

    /**
     * Static helper that applies fetch's default date and then calls fetch on the given
     * repository, so the implementation's own fetch still runs.
     */
    public static final class DefaultImpls {
        // Bit 2 of the mask marks the date argument as omitted, so the current time is used.
        public static /* synthetic */ Object fetch$default(ShopChannelRepository shopChannelRepository, boolean force, Date date, Continuation continuation, int mask, Object handler) {
            // A non-null handler marks a super call, which this path rejects below.
            if (handler == null) {
                if ((mask & 2) != 0) {
                    date = new Date();
                }
                // For mask 3, 3 & 2 is 2, so date becomes now; for mask 1 the given date stays;
                // force is passed unchanged in every case.
                return shopChannelRepository.fetch(force, date, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetch");
        }
    }
}
