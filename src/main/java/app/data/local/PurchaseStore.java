/*
 * Handles LocalCampaignWithCommodities records: load streams the full list, observeById streams
 * one record, and observeCount and observeTotal stream Integer values. save, saveAll, clearAll and
 * isDuplicate are Kotlin suspend calls that return their result or the suspension marker.
 */
package app.data.local;

import java.util.Date;
import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PurchaseStore {
    Object clearAll(@NotNull Continuation<? super Unit> contination);

    /**
     * Answers for a key and Date pair, delivering a Boolean through the continuation.
     */
    Object isDuplicate(@NotNull String key, @NotNull Date date, @NotNull Continuation<? super Boolean> contination);

    @NotNull
    Flow<List<LocalCampaignWithCommodities>> load();

    @NotNull
    Flow<LocalCampaignWithCommodities> observeById(long id);

    @NotNull
    Flow<Integer> observeCount();

    @NotNull
    Flow<Integer> observeTotal();
    Object save(@NotNull LocalCampaignWithCommodities localCampaignWithCommodities, @NotNull Continuation<? super Unit> contination);
    Object saveAll(@NotNull List<LocalCampaignWithCommodities> list, @NotNull Continuation<? super Unit> contination);
}
