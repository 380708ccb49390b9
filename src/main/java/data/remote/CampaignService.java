/*
 * Suspend-style campaign calls list and fetch campaigns, list a campaign's items, read entry
 * campaigns, update an entry and delete campaigns, and none of them declares checked exceptions.
 */
package data.remote;

import java.util.List;

import kotlin.Unit;
import jp.cyrinix.code.api.response.campaign.CampaignReadResponseItem;
import jp.cyrinix.code.api.response.campaign.CampaignResponse;
import jp.cyrinix.code.api.response.campaign.EntryCampaignsResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.Continuation;

public interface CampaignService {
    Object listCampaigns(@NotNull Continuation<? super List<CampaignResponse>> continuation);
    Object fetchCampaign(long id, @NotNull Continuation<? super CampaignResponse> continuation);

    /**
     * Takes both the campaign id and an int item id and yields Unit, so callers only see normal
     * completion or an exception.
     */
    Object updateCampaignEntry(long id, int itemid, @NotNull Continuation<? super Unit> continuation);
    Object listCampaignItems(long id, @NotNull Continuation<? super List<CampaignReadResponseItem>> continuation);
    Object fetchEntryCampaigns(@NotNull Continuation<? super EntryCampaignsResponse> continuation);

    /**
     * Takes a list of Long values in a single call and yields Unit.
     */
    Object deleteCampaigns(@NotNull List<Long> commodities, @NotNull Continuation<? super Unit> continuation);
}
