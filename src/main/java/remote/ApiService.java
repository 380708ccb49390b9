/*
 * Maps the client's server calls onto HTTP requests. Retrofit builds an implementation of the
 * interface at runtime; each annotation supplies the verb and path, while @Path, @Query and @Body
 * arguments fill in URL segments, the query string and the request payload. Every method has the
 * Kotlin suspend-function shape, with a trailing Continuation and an Object return, so Kotlin
 * callers use them as ordinary suspend functions and Java callers must pass the continuation
 * themselves. Several URLs are declared more than once with different body types, giving each
 * variant its own typed request while the server sees one endpoint.
 */
package remote;

import java.util.List;

import jp.cyrinix.code.api.request.IdRequest;
import jp.cyrinix.code.api.request.IdsRequest;
import jp.cyrinix.code.api.request.PlayerIdRequest;
import jp.cyrinix.code.api.request.advertising.AdvertisingIdRequest;
import jp.cyrinix.code.api.request.authentication.AuthenticationRequest;
import jp.cyrinix.code.api.request.barcode.BarcodeScanRequest;
import jp.cyrinix.code.api.request.barcode.DecideCommodityRequest;
import jp.cyrinix.code.api.request.barcode.OriginalBarcodeDataV2Request;
import jp.cyrinix.code.api.request.like.LikeCreateRequest;
import jp.cyrinix.code.api.request.login.ResetPasswordV2Request;
import jp.cyrinix.code.api.request.opinion.NewOpinionRequest;
import jp.cyrinix.code.api.request.point.PointExchangeAmazonGiftCardRequest;
import jp.cyrinix.code.api.request.point.PointExchangeDPointRequest;
import jp.cyrinix.code.api.request.point.PointExchangePexRequest;
import jp.cyrinix.code.api.request.point.PointExchangeWaonRequest;
import jp.cyrinix.code.api.request.profile.UpdateProfilePexRequest;
import jp.cyrinix.code.api.request.profile.UpdateProfileRequest;
import jp.cyrinix.code.api.request.profile.UpdateProfileWaonRequest;
import jp.cyrinix.code.api.request.purchase.PurchaseRequest;
import jp.cyrinix.code.api.request.purchase.PurchaseUpdateRequest;
import jp.cyrinix.code.api.request.purchase.SpendingCategoryReorderRequest;
import jp.cyrinix.code.api.request.purchase.SpendingCategoryRequest;
import jp.cyrinix.code.api.request.rejudge.PointRejudgeRequest;
import jp.cyrinix.code.api.request.review.ReviewImageUpdateRequest;
import jp.cyrinix.code.api.request.review.ReviewRequest;
import jp.cyrinix.code.api.request.shippinginformation.ShippingInformationRequest;
import jp.cyrinix.code.api.request.shippinginformation.UpdateShippingInformationRequest;
import jp.cyrinix.code.api.request.shop.ShopV2CreateRequest;
import jp.cyrinix.code.api.request.subscription.SubscriptionCreateRequest;
import jp.cyrinix.code.api.request.subscription.SubscriptionUpdateRequest;
import jp.cyrinix.code.api.request.transfer.TransferRequest;
import jp.cyrinix.code.api.request.tutorial_status.TutorialStatusProgressRequest;
import jp.cyrinix.code.api.request.user.DeviceTokenRequest;
import jp.cyrinix.code.api.request.withdrawal.WithdrawalRequest;
import jp.cyrinix.code.api.response.advertising.AdvertisingIdResponse;
import jp.cyrinix.code.api.response.announcement.AnnouncementResponse;
import jp.cyrinix.code.api.response.announcement.PopupResponse;
import jp.cyrinix.code.api.response.authentication.AuthenticationResponse;
import jp.cyrinix.code.api.response.barcode.BarcodeScanResponse;
import jp.cyrinix.code.api.response.barcode.BarcodeShowResponse;
import jp.cyrinix.code.api.response.barcode.OriginalBarcodeDataV2Response;
import jp.cyrinix.code.api.response.barcode.PostOriginalBarcodeDataV2Response;
import jp.cyrinix.code.api.response.barcode.SuggestCategoriesResponse;
import jp.cyrinix.code.api.response.calendar.CalendarResponse;
import jp.cyrinix.code.api.response.campaign.CampaignIndexResponse;
import jp.cyrinix.code.api.response.campaign.CampaignReadResponseAll;
import jp.cyrinix.code.api.response.campaign.CampaignShowResponse;
import jp.cyrinix.code.api.response.campaign.EntryCampaignsResponse;
import jp.cyrinix.code.api.response.connection.ConnectionIndexResponse;
import jp.cyrinix.code.api.response.expense.ExpenseShowResponse;
import jp.cyrinix.code.api.response.income.IncomeV2CategoriesResponse;
import jp.cyrinix.code.api.response.income.IncomeV2ListResponse;
import jp.cyrinix.code.api.response.income.IncomeV2Request;
import jp.cyrinix.code.api.response.income.IncomeV2Response;
import jp.cyrinix.code.api.response.like.LikeCreateResponse;
import jp.cyrinix.code.api.response.like.LikeResponse;
import jp.cyrinix.code.api.response.login.ResetPasswordV2Response;
import jp.cyrinix.code.api.response.master.NewZipCodeResponse;
import jp.cyrinix.code.api.response.master.ProfileMasterResponse;
import jp.cyrinix.code.api.response.message.MessageIndexResponse;
import jp.cyrinix.code.api.response.point.NewPointsResponse;
import jp.cyrinix.code.api.response.point.PointExchangePostResponse;
import jp.cyrinix.code.api.response.pointexchange.DAccountConnectionDisconnectResponse;
import jp.cyrinix.code.api.response.profile.ProfileShowResponse;
import jp.cyrinix.code.api.response.purchase.PurchaseIndexResponse;
import jp.cyrinix.code.api.response.purchase.PurchaseResponse;
import jp.cyrinix.code.api.response.purchase.SpendingCategoryIndexColorResponse;
import jp.cyrinix.code.api.response.purchase.SpendingCategoryIndexIconResponse;
import jp.cyrinix.code.api.response.purchase.SpendingCategoryIndexResponse;
import jp.cyrinix.code.api.response.quest.QuestIndexResponse;
import jp.cyrinix.code.api.response.quest.QuestShowResponse;
import jp.cyrinix.code.api.response.review.ReviewCreateResponse;
import jp.cyrinix.code.api.response.review.ReviewStatusResponse;
import jp.cyrinix.code.api.response.reward.GetAdChanceResponse;
import jp.cyrinix.code.api.response.reward.PostAdChanceResponse;
import jp.cyrinix.code.api.response.shippinginformation.ShippingInformationResponse;
import jp.cyrinix.code.api.response.shop.ShopV2ChannelResponse;
import jp.cyrinix.code.api.response.shop.ShopV2CreateResponse;
import jp.cyrinix.code.api.response.shop.ShopV2Response;
import jp.cyrinix.code.api.response.subscription.SubscriptionIndexResponse;
import jp.cyrinix.code.api.response.subscription.SubscriptionShowResponse;
import jp.cyrinix.code.api.response.summary.SummaryDetailsResponse;
import jp.cyrinix.code.api.response.summary.SummaryShowResponse;
import jp.cyrinix.code.api.response.task.ProgressTasksResponse;
import jp.cyrinix.code.api.response.term.CheckAgreementResponse;
import jp.cyrinix.code.api.response.topics.NewTopicsCheckResponse;
import jp.cyrinix.code.api.response.transfer.VelsaNixIndexResponse;
import jp.cyrinix.code.api.response.transfer.VelsaNixStatusResponse;
import jp.cyrinix.code.api.response.tutorial_status.TutorialStatusShowResponse;
import jp.cyrinix.code.api.response.versions.PublishedVersionResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The Object a method returns is either the decoded response or the coroutine suspension marker,
 * so only the continuation reliably receives the result. A non-2xx status or a transport failure
 * reaches the caller as a thrown exception, such as Retrofit's HttpException or an IOException,
 * not as a value, so callers need try/catch around these calls. Methods whose continuation takes
 * Unit ignore any response body.
 */
public interface ApiService {

    /**
     * Shares its URL with requestResetPasswordToken. This variant carries a ResetPasswordV2Request
     * body, serialized by the converter configured on the Retrofit instance, and decodes a
     * ResetPasswordV2Response.
     */
    @POST("/v1/reset_password_token")
    Object resetPassword(@Body ResetPasswordV2Request param, Continuation<? super ResetPasswordV2Response> continuation);

    @POST("/v1/reset_password_token")
    Object requestResetPasswordToken(Continuation<? super Unit> continuation);

    /**
     * The code goes in the query string as authentication_code even though the verb is POST. This
     * path has no leading slash, so Retrofit resolves it against the base URL's own path rather
     * than the host root. If the base URL has a path segment, this call lands under it, while
     * slash-prefixed paths replace it.
     */
    @POST("v1/my/sms_authentications/check")
    Object checkSmsAuthentication(@Query("authentication_code") String authenticationCode, Continuation<? super AuthenticationResponse> continuation);

    @GET("/v1/my/profile")
    Object getProfile(Continuation<? super ProfileShowResponse> continuation);

    @GET("/v1/master/profile")
    Object getMasterProfile(Continuation<? super ProfileMasterResponse> continuation);

    /**
     * The zip code is URL-encoded into the code query parameter; a null argument would drop the
     * parameter, because Retrofit omits null query values.
     */
    @GET("/v1/master/address/find_by_code")
    Object findAddressByZipCode(@Query("code") String code, Continuation<? super NewZipCodeResponse> continuation);

    /**
     * The three update_part methods post to one URL. Which fields reach the server depends only on
     * the request class passed (UpdateProfileRequest, UpdateProfilePexRequest or
     * UpdateProfileWaonRequest), so changing a payload means changing that class, not this
     * interface.
     */
    @POST("/v1/my/profile/update_part")
    Object updateProfilePart(@Body UpdateProfileRequest param, Continuation<? super Unit> continuation);

    @POST("/v1/my/profile/update_part")
    Object updatePexProfile(@Body UpdateProfilePexRequest param, Continuation<? super Unit> continuation);

    @POST("/v1/my/profile/update_part")
    Object updateWaonProfile(@Body UpdateProfileWaonRequest param, Continuation<? super Unit> continuation);

    @GET("/v1/my/points")
    Object getPoints(Continuation<? super NewPointsResponse> continuation);

    /**
     * Four exchange methods share this endpoint. The request class alone distinguishes them, and
     * all four decode the same PointExchangePostResponse, so result handling can be shared.
     */
    @POST("/v1/my/points/exchange")
    Object exchangePexPoints(@Body PointExchangePexRequest body, Continuation<? super PointExchangePostResponse> continuation);

    @POST("/v1/my/points/exchange")
    Object exchangeDPoints(@Body PointExchangeDPointRequest param, Continuation<? super PointExchangePostResponse> continuation);

    @POST("/v1/my/points/exchange")
    Object exchangeAmazonGiftCardPoints(@Body PointExchangeAmazonGiftCardRequest param, Continuation<? super PointExchangePostResponse> continuation);

    @POST("/v1/my/points/exchange")
    Object exchangeWaonPoints(@Body PointExchangeWaonRequest param, Continuation<? super PointExchangePostResponse> continuation);

    /**
     * Takes no identifier and sends no body; unlike most DELETE calls here, the reply is decoded
     * as DAccountConnectionDisconnectResponse rather than ignored.
     */
    @DELETE("/v1/my/connections/d_account")
    Object deleteDAccountConnection(Continuation<? super DAccountConnectionDisconnectResponse> continuation);

    @GET("/v1/versions/published_version")
    Object getPublishedVersion(Continuation<? super PublishedVersionResponse> continuation);

    /**
     * The long id is substituted into {id} as decimal text, e.g. id 42 requests /v1/my/incomes/42.
     */
    @GET("/v1/my/incomes/{id}")
    Object getIncome(@Path("id") long id, Continuation<? super IncomeV2Response> continuation);

    @POST("/v1/my/incomes")
    Object createIncome(@Body IncomeV2Request body, Continuation<? super Unit> continuation);

    /**
     * Needs both the path id and a full IncomeV2Request body. createIncome uses the same request
     * class, so changing it alters both the create and the update payloads.
     */
    @PUT("/v1/my/incomes/{id}")
    Object updateIncome(@Path("id") long id, @Body IncomeV2Request body, Continuation<? super Unit> continuation);

    @DELETE("/v1/my/incomes/{id}")
    Object deleteIncome(@Path("id") long id, Continuation<? super Unit> continuation);

    /**
     * Both strings are sent verbatim as the gteq and lt values; nothing here formats or validates
     * them, so the caller must match the date format the server expects. getCalendarPurchases uses
     * the same pair of keys.
     */
    @GET("/v1/my/incomes")
    Object getIncomes(@Query("gteq") String startDate, @Query("lt") String endDate, Continuation<? super IncomeV2ListResponse> continuation);

    @GET("/v1/my/incomes/categories")
    Object getIncomeCategories(Continuation<? super IncomeV2CategoriesResponse> continuation);

    @GET("/v1/my/expenses/{id}")
    Object getExpense(@Path("id") long id, Continuation<? super ExpenseShowResponse> continuation);

    @DELETE("/v1/my/expenses/{id}")
    Object deleteExpense(@Path("id") long id, Continuation<? super Unit> continuation);

    @GET("/v1/my/connections")
    Object getConnections(Continuation<? super ConnectionIndexResponse> continuation);

    @GET("/v1/my/messages")
    Object getMessages(Continuation<? super MessageIndexResponse> continuation);

    /**
     * Only the path id is sent, so Retrofit issues the PUT with an empty body;
     * markAnnouncementRead follows the same pattern.
     */
    @PUT("/v1/my/messages/{id}")
    Object markMessageRead(@Path("id") long id, Continuation<? super Unit> continuation);

    @GET("/v1/my/announcements")
    Object getAnnouncements(Continuation<? super AnnouncementResponse> continuation);

    @PUT("/v1/my/announcements/{id}")
    Object markAnnouncementRead(@Path("id") long id, Continuation<? super Unit> continuation);

    @GET("/v1/my/topics/check")
    Object checkNewTopics(Continuation<? super NewTopicsCheckResponse> continuation);

    @POST("/v1/my/topics/touch")
    Object touchTopics(Continuation<? super Unit> continuation);

    /**
     * limit and offset are primitives and always present. reviewed is a boxed Integer, so null
     * omits it: limit 20, offset 40, reviewed null gives ?limit=20&offset=40.
     */
    @GET("/v1/my/purchases")
    Object getPurchases(@Query("limit") int limit, @Query("offset") int offset, @Query("reviewed") Integer reviewed, Continuation<? super PurchaseIndexResponse> continuation);

    @POST("/v1/my/purchases")
    Object createPurchase(@Body PurchaseRequest body, Continuation<? super PurchaseResponse> continuation);

    /**
     * Unlike createPurchase, the update returns Unit, so a caller that needs the changed purchase
     * must load it again, for example through getPurchases.
     */
    @PUT("/v1/my/purchases/{id}")
    Object updatePurchase(@Path("id") long id, @Body PurchaseUpdateRequest purchaseUpdateRequest, Continuation<? super Unit> continuation);

    /**
     * Categories, colors and icons come from three independent GETs with no ordering between them;
     * nothing in this interface ties their results together.
     */
    @GET("/v1/my/item_categories")
    Object getSpendingCategories(Continuation<? super SpendingCategoryIndexResponse> continuation);

    @GET("/v1/my/item_colors")
    Object getSpendingCategoryColors(Continuation<? super SpendingCategoryIndexColorResponse> continuation);

    @GET("/v1/my/item_icons")
    Object getSpendingCategoryIcons(Continuation<? super SpendingCategoryIndexIconResponse> continuation);

    /**
     * Create, update and delete use /item_user_categories, while listing and reordering use
     * /item_categories. One SpendingCategoryRequest class serves both create and update.
     */
    @POST("/v1/my/item_user_categories")
    Object createSpendingCategory(@Body SpendingCategoryRequest body, Continuation<? super Unit> continuation);

    @PUT("/v1/my/item_user_categories/{id}")
    Object updateSpendingCategory(@Path("id") long id, @Body SpendingCategoryRequest body, Continuation<? super Unit> continuation);

    @POST("/v1/my/item_categories/order")
    Object reorderSpendingCategories(@Body SpendingCategoryReorderRequest body, Continuation<? super Unit> continuation);

    @DELETE("/v1/my/item_user_categories/{id}")
    Object deleteSpendingCategory(@Path("id") long id, Continuation<? super Unit> continuation);

    @GET("/v1/my/calendar_purchases")
    Object getCalendarPurchases(@Query("gteq") String startDate, @Query("lt") String endDate, Continuation<? super CalendarResponse> continuation);

    /**
     * The phone number is URL-encoded as given; no normalization happens at this layer.
     */
    @GET("/v1/my/shops")
    Object getShopsByPhone(@Query("phone_number") String phoneNumber, Continuation<? super ShopV2Response> continuation);

    @POST("/v1/my/shops")
    Object createShop(@Body ShopV2CreateRequest body, Continuation<? super ShopV2CreateResponse> continuation);

    @GET("/v1/channels")
    Object getChannels(@Query("i18n") String i18n, Continuation<? super ShopV2ChannelResponse> continuation);

    /**
     * All three date parts are primitive ints and therefore always in the query; day is sent even
     * when a caller only cares about a month.
     */
    @GET("/v1/my/purchase_summary/monthly")
    Object getMonthlyPurchaseSummary(@Query("year") int year, @Query("month") int month, @Query("day") int day, Continuation<? super SummaryShowResponse> continuation);

    /**
     * Adds category_origin and category_id to the summary date parts. categoryId is a primitive
     * long, so it cannot be left out, whereas a null categoryOrigin drops that key.
     */
    @GET("/v1/my/purchase_summary/details")
    Object getPurchaseSummaryDetails(@Query("year") int year, @Query("month") int month, @Query("day") int day, @Query("category_origin") String categoryOrigin, @Query("category_id") long categoryId, Continuation<? super SummaryDetailsResponse> continuation);

    @POST("/v1/my/barcodes/scan")
    Object scanBarcode(@Body BarcodeScanRequest body, Continuation<? super BarcodeScanResponse> continuation);

    /**
     * The barcode becomes a path segment and Retrofit percent-encodes it, so characters such as a
     * slash cannot split the path.
     */
    @GET("/v1/my/barcodes/{barcode}")
    Object getBarcode(@Path("barcode") String barcode, Continuation<? super BarcodeShowResponse> continuation);

    /**
     * Retrofit repeats the barcodes[] key once per list element, e.g. ["a","b"] yields two
     * barcodes[] parameters, a then b. An empty list adds none.
     */
    @GET("/v1/my/barcodes/suggested_categories")
    Object getSuggestedCategories(@Query("barcodes[]") List<String> barcodes, Continuation<? super SuggestCategoriesResponse> continuation);

    @GET("/v1/my/original_barcode_data")
    Object getOriginalBarcodeData(Continuation<? super OriginalBarcodeDataV2Response> continuation);

    /**
     * Shares its path with getOriginalBarcodeData, but creation decodes a separate
     * PostOriginalBarcodeDataV2Response type.
     */
    @POST("/v1/my/original_barcode_data")
    Object createOriginalBarcodeData(@Body OriginalBarcodeDataV2Request body, Continuation<? super PostOriginalBarcodeDataV2Response> continuation);

    @POST("/v1/my/decide_commodity")
    Object decideCommodity(@Body DecideCommodityRequest body, Continuation<? super Unit> continuation);

    /**
     * Like checkSmsAuthentication, this path lacks a leading slash and resolves relative to the
     * base URL's path. Both calls decode AuthenticationResponse.
     */
    @POST("v1/my/sms_authentications")
    Object createSmsAuthentication(@Body AuthenticationRequest authenticationRequest, Continuation<? super AuthenticationResponse> continuation);

    @GET("/v1/my/quests")
    Object getQuests(Continuation<? super QuestIndexResponse> continuation);

    @POST("/v1/my/quests/watch")
    Object markQuestsWatched(Continuation<? super Unit> continuation);

    /**
     * markQuestsWatched above posts no body, while this call names its target through a
     * PlayerIdRequest.
     */
    @POST("/v1/my/quests/read")
    Object markQuestsRead(@Body PlayerIdRequest request, Continuation<? super Unit> continuation);

    @GET("/v1/my/quests/{id}")
    Object getQuest(@Path("id") long id, Continuation<? super QuestShowResponse> continuation);

    /**
     * The same path serves a POST and a GET with different response types; the verb alone selects
     * which one the server handles.
     */
    @POST("/v1/my/ad_chance")
    Object postAdChance(Continuation<? super PostAdChanceResponse> continuation);

    @GET("/v1/my/ad_chance")
    Object getAdChance(Continuation<? super GetAdChanceResponse> continuation);

    @POST("/v1/my/campaigns/try_entry_conditional_campaign")
    Object tryEntryConditionalCampaign(Continuation<? super EntryCampaignsResponse> continuation);

    /**
     * Sends a batch through IdsRequest in one PUT, whereas markCampaignsRead below takes a single
     * IdRequest and returns a CampaignReadResponseAll.
     */
    @PUT("/v1/my/campaigns/watch_result")
    Object updateCampaignWatchResult(@Body IdsRequest request, Continuation<? super Unit> continuation);

    /**
     * The boolean is written as true or false in the query string and is always present.
     */
    @GET("/v1/my/campaigns")
    Object getCampaigns(@Query("with_conditional") boolean withConditional, Continuation<? super CampaignIndexResponse> continuation);

    @POST("/v1/my/campaigns/read")
    Object markCampaignsRead(@Body IdRequest request, Continuation<? super CampaignReadResponseAll> continuation);

    @GET("/v1/my/campaigns/{id}")
    Object getCampaign(@Path("id") long id, Continuation<? super CampaignShowResponse> continuation);

    @POST("/v1/opinions")
    Object createOpinion(@Body NewOpinionRequest param, Continuation<? super Unit> continuation);

    @GET("/v1/my/announcements/popup")
    Object getPopupAnnouncement(Continuation<? super PopupResponse> continuation);

    @POST("/v1/my/reviews")
    Object createReview(@Body ReviewRequest reviewRequest, Continuation<? super ReviewCreateResponse> continuation);

    @GET("/v1/my/commodity_reviews/status")
    Object getReviewStatus(Continuation<? super ReviewStatusResponse> continuation);

    @PUT("/v1/my/commodity_review/image_refs")
    Object updateReviewImageRefs(@Body ReviewImageUpdateRequest request, Continuation<? super Unit> continuation);

    /**
     * Arguments run filter, offset, limit, the reverse of getPurchases' limit, offset. Both are
     * ints, so swapped arguments still compile. A null filter omits the filter key.
     */
    @GET("/v1/my/commodity_reviews")
    Object getCommodityReviews(@Query("filter") String filter, @Query("offset") int offset, @Query("limit") int limit, Continuation<? super LikeResponse> continuation);

    @POST("/v1/my/likes")
    Object createLike(@Body LikeCreateRequest request, Continuation<? super LikeCreateResponse> continuation);

    /**
     * Deletion needs the like's id in the path. createLike above takes a body and returns
     * LikeCreateResponse, so the two calls are not symmetric.
     */
    @DELETE("/v1/my/likes/{id}")
    Object deleteLike(@Path("id") long id, Continuation<? super Unit> continuation);

    @DELETE("/v1/my/subscriptions/{id}")
    Object deleteSubscription(@Path("id") long id, Continuation<? super Unit> continuation);

    /**
     * Same DELETE path as deleteSubscription, plus a delete_all integer sent as decimal text, e.g.
     * 1 gives ?delete_all=1. deleteSubscription sends no such key at all.
     */
    @DELETE("/v1/my/subscriptions/{id}")
    Object deleteSubscriptionAll(@Path("id") long id, @Query("delete_all") int deleteAll, Continuation<? super Unit> continuation);

    @GET("/v1/my/subscriptions/{id}")
    Object getSubscription(@Path("id") long id, Continuation<? super SubscriptionShowResponse> continuation);

    @GET("/v1/my/subscriptions")
    Object getSubscriptions(Continuation<? super SubscriptionIndexResponse> continuation);

    @POST("/v1/my/subscriptions")
    Object createSubscription(@Body SubscriptionCreateRequest body, Continuation<? super Unit> continuation);

    @PUT("/v1/my/subscriptions/{id}")
    Object updateSubscription(@Path("id") long id, @Body SubscriptionUpdateRequest body, Continuation<? super Unit> continuation);

    /**
     * Sits outside /v1/my, as createOpinion does, and ignores any reply body, so success shows
     * only as the absence of an exception.
     */
    @POST("/v1/withdraw")
    Object withdraw(@Body WithdrawalRequest request, Continuation<? super Unit> continuation);

    /**
     * Reads by an id in the query string on the collection path, while updateShippingInformation
     * puts the id in the path. A primitive long means the id is always sent.
     */
    @GET("/v1/my/shipping_informations")
    Object getShippingInformation(@Query("id") long id, Continuation<? super ShippingInformationResponse> continuation);

    @POST("/v1/my/shipping_informations")
    Object createShippingInformation(@Body ShippingInformationRequest body, Continuation<? super Unit> continuation);

    @PUT("/v1/my/shipping_informations/{id}")
    Object updateShippingInformation(@Path("id") long id, @Body UpdateShippingInformationRequest body, Continuation<? super Unit> continuation);

    /**
     * Declared as a bodiless POST even though it returns a ProgressTasksResponse; the server
     * receives a POST, not a GET.
     */
    @POST("/v1/my/tasks")
    Object fetchProgressTasks(Continuation<? super ProgressTasksResponse> continuation);

    /**
     * Carries only the path id, so the PUT body is empty and the result is Unit.
     */
    @PUT("/v1/my/tasks/{id}")
    Object updateTask(@Path("id") long id, Continuation<? super Unit> continuation);

    /**
     * No leading slash, like the SMS paths, so this and optOutAdvertisingId resolve relative to
     * the base URL's path. Opt-out sends no body but decodes the same AdvertisingIdResponse.
     */
    @POST("v1/my/advertising_identifiers")
    Object createAdvertisingId(@Body AdvertisingIdRequest request, Continuation<? super AdvertisingIdResponse> continuation);

    @POST("v1/my/advertising_identifiers/optout")
    Object optOutAdvertisingId(Continuation<? super AdvertisingIdResponse> continuation);

    /**
     * Image refs are updated with a PUT body, but deleted by a DELETE whose id goes in the query
     * string rather than the path, e.g. id 7 gives ?id=7.
     */
    @DELETE("/v1/my/commodity_review/image_refs")
    Object deleteReviewImageRefs(@Query("id") long id, Continuation<? super Unit> continuation);

    @GET("/v1/my/terms_of_service/check_agreement")
    Object checkTermsAgreement(Continuation<? super CheckAgreementResponse> continuation);

    /**
     * Agreement is a separate bodiless POST with a Unit result; checkTermsAgreement is the only
     * call here that reports agreement state.
     */
    @POST("/v1/my/terms_of_service/agree")
    Object agreeTermsOfService(Continuation<? super Unit> continuation);

    @GET("/v1/my/tutorial_status")
    Object getTutorialStatus(Continuation<? super TutorialStatusShowResponse> continuation);

    /**
     * Progress travels as a TutorialStatusProgressRequest body in a PUT; getTutorialStatus above
     * is the read side of the same resource.
     */
    @PUT("/v1/my/tutorial_status/progress")
    Object updateTutorialProgress(@Body TutorialStatusProgressRequest request, Continuation<? super Unit> continuation);

    @POST("/v1/my/device_tokens")
    Object registerDeviceToken(@Body DeviceTokenRequest request, Continuation<? super Unit> continuation);

    /**
     * Status, creation and listing share /v1/my/transfer_purchases. Only the two GETs return data,
     * decoded as VelsaNixStatusResponse and VelsaNixIndexResponse, while createVelsaNix returns
     * Unit.
     */
    @GET("/v1/my/transfer_purchases/status")
    Object getVelsaNixStatus(Continuation<? super VelsaNixStatusResponse> continuation);

    @POST("/v1/my/transfer_purchases")
    Object createVelsaNix(@Body TransferRequest request, Continuation<? super Unit> continuation);

    @GET("/v1/my/transfer_purchases")
    Object getTransferPurchases(Continuation<? super VelsaNixIndexResponse> continuation);

    /**
     * Posts a PointRejudgeRequest and ignores any reply body, so the caller learns of success only
     * because no exception is thrown.
     */
    @POST("/v1/my/rejudge_requests")
    Object createPointRejudgeRequest(@Body PointRejudgeRequest request, Continuation<? super Unit> continuation);
}
