/*
 * Contract for campaign data: Flows for favorite, active, ended and new campaign lists, a single
 * campaign by id, and badge and unread counts. Suspend-style calls refresh campaigns, read keys,
 * eligibility and per-campaign states, delete, update status and mark all read. Each suspend-style
 * method delivers its result through the Continuation, and its Object return is either that result
 * or the coroutine suspension marker.
 */
package app.repository;

import java.util.List;

import jp.cyrinix.code.model.campaign.NewCampaign;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CampaignRepository {
    @NotNull
    Flow<Integer> observeBadgeCount();
    Object refreshCampaigns(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<List<NewCampaign>> observeFavoriteCampaigns();

    @NotNull
    Flow<List<NewCampaign>> observeActiveCampaigns();

    @NotNull
    Flow<Integer> observeUnreadCount();

    @NotNull
    Flow<List<NewCampaign>> observeEndedCampaigns();

    @NotNull
    Flow<NewCampaign> observeCampaign(long campaignId);
    Object getCampaignKeys(@NotNull Continuation<? super List<String>> continuation);
    Object isCampaignEligible(@NotNull String key, @NotNull Continuation<? super Boolean> continuation);
    Object getCampaignStates(long campaignId, @NotNull Continuation<? super List<Boolean>> continuation);
    Object deleteCampaign(long campaignId, @NotNull Continuation<? super Unit> continuation);

    /**
     * The status is a plain int, and this interface does not fix its allowed values.
     */
    Object updateCampaignStatus(long campaignId, int status, @NotNull Continuation<? super Unit> continuation);
    Object markAllCampaignsRead(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<List<NewCampaign>> observeNewCampaigns();
}
