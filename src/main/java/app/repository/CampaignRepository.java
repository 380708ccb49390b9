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

    @Nullable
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

    @Nullable
    Object getCampaignKeys(@NotNull Continuation<? super List<String>> continuation);

    @Nullable
    Object isCampaignEligible(@NotNull String key, @NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object getCampaignStates(long campaignId, @NotNull Continuation<? super List<Boolean>> continuation);

    @Nullable
    Object deleteCampaign(long campaignId, @NotNull Continuation<? super Unit> continuation);

    /**
     * The status is a raw int, and this interface sets no allowed range for it.
     */
    @Nullable
    Object updateCampaignStatus(long campaignId, int status, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object markAllCampaignsRead(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    h_2<List<NewCampaign>> observeNewCampaigns();
}
