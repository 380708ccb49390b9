package app.repository;

import java.util.List;

import jp.cyrinix.code.model.campaign.NewCampaign;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import Mh.h_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CampaignRepository {
    @NotNull
    h_2<Integer> observeBadgeCount();
    Object refreshCampaigns(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    h_2<List<NewCampaign>> observeFavoriteCampaigns();

    @NotNull
    h_2<List<NewCampaign>> observeActiveCampaigns();

    @NotNull
    h_2<Integer> observeUnreadCount();

    @NotNull
    h_2<List<NewCampaign>> observeEndedCampaigns();

    @NotNull
    h_2<NewCampaign> observeCampaign(long campaignId);
    Object getCampaignKeys(@NotNull Continuation<? super List<String>> continuation);
    Object isCampaignEligible(@NotNull String key, @NotNull Continuation<? super Boolean> continuation);
    Object getCampaignStates(long campaignId, @NotNull Continuation<? super List<Boolean>> continuation);
    Object deleteCampaign(long campaignId, @NotNull Continuation<? super Unit> continuation);

    /**
     * The status is a raw int, and this interface sets no allowed range for it.
     */
    Object updateCampaignStatus(long campaignId, int status, @NotNull Continuation<? super Unit> continuation);
    Object markAllCampaignsRead(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    h_2<List<NewCampaign>> observeNewCampaigns();
}
