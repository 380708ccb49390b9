/*
 * Turns screen events into reducer actions and one-shot effects, launching a new coroutine in
 * viewModelScope for each event so a long-running collection never blocks later events. OnCreate
 * collects the create use case's results, pairs each with the previous one to find reviews whose
 * like changed, and combines them with the waitHelper flag. It dispatches Observation only while
 * that flag is true, and Load sets the flag after its first successful call. Load also counts
 * successful calls and withholds the next cursor once RELOAD_LIMIT is reached. State is read from
 * the reducer, and effects are delivered through a channel exposed as a flow.
 */
package app.review.mvi

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.ApiTimeoutException
import common.MutableAsyncResourceStateFlow
import app.review.like.ItemRepository as ReviewListUseCaseHelper
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import jp.cyrinix.code.model.profile.ProfileGenderEnum
import jp.cyrinix.code.model.review.UserReview
import jp.cyrinix.code.model.reviewlist.ReviewListReviewEditData
import jp.cyrinix.code.model.reviewlist.ReviewListReviewEditParamsData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch
import app.reviewlist.ReviewListLoadUseCase
import app.reviewlist.ReviewListOnRewardContentsClickUseCase as ReviewListOnClickRewardContentsUseCase
import app.reviewlist.ReviewListOnCreateUseCase
import app.reviewlist.ReviewListOnCreateUseCaseResult
import app.reviewlist.ReviewListUpdateUseCase as ReviewListOnRegisterUserReviewUseCase
import app.reviewlist.ReviewListRatingUpdateUseCase as ReviewListOnUpdateUserReviewUseCase
import app.reviewlist.ReviewListCursorUpdateUseCase as ReviewListUpdateUserReviewLikeUseCase
import app.reviewlist.ReviewListOnRewardContentsClickResult as RewardContentsClickResult
import app.review.mvi.ReviewState as ReviewAction
import analytics.Analytics
import analytics.PrefectureList
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class ReviewListViewModelImpl(
  private val reducer: ScreenStateHolder,
  private val onCreateUseCase: ReviewListOnCreateUseCase,
  private val loadUseCase: ReviewListLoadUseCase,
  private val updateUserReviewLikeUseCase: ReviewListUpdateUserReviewLikeUseCase,
  private val onRegisterUserReviewUseCase: ReviewListOnRegisterUserReviewUseCase,
  private val onUpdateUserReviewUseCase: ReviewListOnUpdateUserReviewUseCase,
  private val onRewardContentsClickUseCase: ReviewListOnClickRewardContentsUseCase,
  private val helper: ReviewListUseCaseHelper,
  private val waitHelper: MutableAsyncResourceStateFlow<Boolean>,
  private val fa: Analytics,
  private val error: ErrorHandler
) : ScreenViewModel() {
  /**
   * Counts only Load calls whose use case returned, because a thrown exception skips the
   * increment, and it is never reset for the life of the view model.
   */
  private var loadCount = 0
  /**
   * Exposed through receiveAsFlow, so each effect is received by a single collector and consumed
   * once.
   */
  private val effects = createEffectChannel()

  override fun getCurrentState(): ReviewListState = reducer.getCurrentState()

  override fun getState(): LiveData<ReviewListState> = reducer.getState()

  override fun getEffects(): Flow<ReviewEffect> = effects.receiveAsFlow()

  override fun getErrorHandler(): ErrorHandler = error

  /**
   * Holds the latest create result together with the ids of reviews whose like id differs from the
   * previous result.
   */
  private data class ScanData(
    val useCaseResult: ReviewListOnCreateUseCaseResult,
    val reviewIdsOfUpdatedLikeId: List<Long>
  )

  /**
   * Pairs the scanned data with the waitHelper flag, which gates whether an Observation is
   * dispatched.
   */
  private data class ScanDataAndFirstPageLoaded(
    val scanData: ScanData,
    val firstPageLoaded: Boolean
  )

  override fun sendEvent(event: ReviewScreenEvent) {
    viewModelScope.launch {
      // For OnCreate, scan first emits defaultScanData and then compares each new result's reviews
      // with the previous result's, so the first real result is compared against an empty list.
      // Combine re-emits whenever either side changes, so flipping the flag to true re-dispatches
      // the latest data.
      when (event) {
        is ReviewScreenEvent.OnCreate -> onCreateUseCase
          .execute(event.reviewCommodity)
          .scan(defaultScanData) { scanData: ScanData, result: ReviewListOnCreateUseCaseResult ->
            ScanData(
              useCaseResult = result,
              reviewIdsOfUpdatedLikeId = helper.findChangedLikeIds(
                scanData.useCaseResult.userReviews,
                result.userReviews
              )
            )
          }
          .combine(waitHelper.flow()) { scanData: ScanData, firstPageLoaded: Boolean ->
            ScanDataAndFirstPageLoaded(
              scanData = scanData,
              firstPageLoaded = firstPageLoaded
            )
          }
          .collect { scanData: ScanDataAndFirstPageLoaded ->
            if (scanData.firstPageLoaded) {
              // Fields such as userReviews and rewardImageUrl come from the latest use case
              // result, and every Observation resets nextPage to 1.
              with(scanData.scanData.useCaseResult) {
                reducer.dispatch(
                  ReviewAction.Observation(
                    items = buildReviewItems(userReviews, rewardImageUrl),
                    showMyReviewLikeButton = myReviewLikeButtonIsVisible,
                    diff = scanData.scanData.reviewIdsOfUpdatedLikeId,
                    affiliateLinks = affiliateLinks,
                    nextPage = 1,
                    purchasedAt = purchasedAt
                  )
                )
              }
            }
          }

        is ReviewScreenEvent.Load -> {
          // OnLoading is always dispatched before the request, and it is followed by either Loaded
          // or LoadError.
          reducer.dispatch(ReviewAction.OnLoading)
          try {
            val result = loadUseCase.execute(
              commodityId = event.commodityId,
              cursor = event.startCursor
            )
            // With RELOAD_LIMIT 5, loads one to four pass result.nextCursor. On the fifth load
            // loadCount becomes 5, which is not below 5, so Loaded carries null, as does every
            // later load.
            loadCount += 1
            // 読み込み回数が上限に達したら次ページを渡さない
            val nextCursor = if (loadCount < RELOAD_LIMIT) result.nextCursor else null
            reducer.dispatch(ReviewAction.Loaded(nextCursor = nextCursor))
            // The flag only ever goes from false to true here, which releases the OnCreate
            // collector described above.
            if (!waitHelper.value()) {
              waitHelper.set(true)
            }
          } catch (e: ApiTimeoutException) {
            // A timeout skips the error handler and reports the failure without a dialog. This
            // catch must stay ahead of the Throwable catch, or timeouts would be shown as dialogs.
            reducer.dispatch(ReviewAction.LoadError(dialog = false))
          } catch (e: Throwable) {
            getErrorHandler().handle(
              e,
              ErrorDisplayType.DIALOG
            )
            reducer.dispatch(ReviewAction.LoadError(dialog = true))
          }
        }


        is ReviewScreenEvent.OnClickGoodButton -> {
          // The toggled like is dispatched before the request, so the screen updates immediately.
          // On failure, UpdateLikeFailed for the same review id follows.
          reducer.dispatch(
            ReviewAction.OnUpdatingLike(
              processingLike = helper.toggleLike(
                reviewId = event.userReviewId,
                likeId = event.currentLikeId,
                count = event.currentLikes,
                processingLike = event.processingLike
              )
            )
          )
          try {
            updateUserReviewLikeUseCase.execute(
              event.userReviewId,
              event.currentLikeId
            )
          } catch (e: ApiTimeoutException) {
            reducer.dispatch(ReviewAction.UpdateLikeFailed(userReviewId = event.userReviewId))
            // A timeout surfaces as a snackbar effect, while other errors in the next branch go to
            // the error handler as a dialog.
            effects.send(ReviewEffect.ShowApiErrorSnackBar(e))
          } catch (e: Throwable) {
            reducer.dispatch(ReviewAction.UpdateLikeFailed(userReviewId = event.userReviewId))
            getErrorHandler().handle(
              e,
              ErrorDisplayType.DIALOG
            )
          }
        }

        is ReviewScreenEvent.OnClickEditMyReviewButton -> {
          // Only EditableV2 data yields parameters; any other kind returns from the coroutine
          // without sending an effect. The score is multiplied by 2 and truncated, so 3.5 becomes
          // 7 and 2.25 becomes 4.
          val params = when (val data = event.data) {
            is ReviewListReviewEditData.EditableV2 -> with(data) {
              ReviewListReviewEditParamsData.Update(
                commodityId = reviewCommodity.id,
                itemId = itemId,
                imageUrl = reviewCommodity.imageUrl,
                commodityName = reviewCommodity.name,
                makerName = reviewCommodity.makerName,
                barcode = reviewCommodity.barcode,
                score = (event.score.times(RATING_BAR_COMMENT_AND_SCORE_RATIO)).toInt(),
                comment = event.comment
              )
            }

            else -> null
          } ?: return@launch
          effects.send(
            ReviewEffect.CallReviewEdit(
              params = params
            )
          )
        }

        is ReviewScreenEvent.OnRegisterMyReview -> {
          getErrorHandler().release()
          // Progress is dispatched before the request and is always followed by
          // DismissCover.
          reducer.dispatch(ReviewAction.Progress)
          try {
            onRegisterUserReviewUseCase.execute(event.commodityId)
          } catch (e: Throwable) {
            reducer.dispatch(ReviewAction.DataFetchFailure)
            getErrorHandler().handle(
              e,
              ErrorDisplayType.DIALOG
            )
          }
          // Sits outside the try, so it is dispatched after a failed register too, following
          // DataFetchFailure.
          reducer.dispatch(ReviewAction.DismissCover)
        }

        is ReviewScreenEvent.OnUpdateMyReview -> {
          onUpdateUserReviewUseCase.execute(
            commodityId = event.commodityId,
            comment = event.comment,
            score = event.score
          )
        }

        is ReviewScreenEvent.ShowReviewImageDetail -> {
          // The analytics event records the detail kind as a string, and the image detail effect
          // is sent after logging.
          fa.logEvent(
            ANALYTICS_SHOW_REVIEW_IMAGE_DETAIL,
            event.detailKind.getString()
          )
          effects.send(
            ReviewEffect.CallGalteLin(
              commodityId = event.commodityId,
              selectedReviewId = event.selectedReviewId
            )
          )
        }

        is ReviewScreenEvent.GoToAffiliateLink -> {
          // Only the link's domain is logged; the full URL goes solely to the effect.
          fa.logEventWithParams(
            ANALYTICS_GO_TO_AFFILIATE_LINK,
            mapOf(ANALYTICS_PARAM_KEY_DOMAIN to event.domain)
          )
          effects.send(ReviewEffect.OpenAffiliateLink(event.url))
        }

        ReviewScreenEvent.ClickRewardContents -> {
          // A gacha that can be challenged opens its deep link as an effect. Otherwise a dialog is
          // shown through state, and CloseRewardUnchallengeableDialog later dismisses it.
          when (val result = onRewardContentsClickUseCase.execute()) {
            is RewardContentsClickResult.CanChallengeGacha ->
              effects.send(ReviewEffect.OpenRewardContents(result.deepLink))

            RewardContentsClickResult.CannotChallengeGacha ->
              reducer.dispatch(ReviewAction.ShowRewardUnchallengeableDialog)
          }
        }

        ReviewScreenEvent.CloseRewardUnchallengeableDialog -> {
          reducer.dispatch(ReviewAction.DismissRewardUnchallengeableDialog)
        }

        is ReviewScreenEvent.OnEvaluated -> {
          // A null itemId is sent as 0, and nextPage resets to 1. EvaluationPosted is sent only
          // after this state change has been dispatched.
          reducer.dispatch(
            ReviewAction.OnPostEvaluated(
              nextPage = 1,
              commodityId = event.commodityId,
              itemId = event.itemId ?: 0L,
              imageUrl = event.imageUrl,
              makerName = event.makerName,
              commodityName = event.commodityName,
              barcode = event.barcode,
              score = event.score
            )
          )
          effects.send(ReviewEffect.EvaluationPosted)
        }

        is ReviewScreenEvent.ShowCodeCoinGetAnimation -> {
          reducer.dispatch(ReviewAction.ShowCodeCoinGetAnimation(coin = event.coin))
        }

        is ReviewScreenEvent.OnCodeCoinGetAnimationEnd -> {
          // The popup state is cleared first, then the event's own edit data is passed unchanged
          // as the edit parameters.
          reducer.dispatch(ReviewAction.DismissCodeCoinPopupState)
          effects.send(ReviewEffect.CallReviewEdit(params = event.data))
        }
      }
    }
  }

  /**
   * Folds the reviews into one flat list. Each review is turned into an item with its update time
   * formatted in the Tokyo zone, a gender and a prefecture name, and an ad item follows every
   * third review.
   */
  private fun buildReviewItems(
    userReviews: List<UserReview>,
    rewardImageUrl: String
  ): List<ReviewListItem> =
    userReviews
      .foldIndexed(initial = mutableListOf<ReviewListItem>()) { index, itemList, review ->
        val formattedUpdatedAt = review.updatedAt
          .toInstant()
          .atZone(ZoneId.of(ZONE_ID_ASIA_TOKYO))
          .format(DateTimeFormatter.ofPattern(DATE_FORMATTER_PATTERN))
        // Any sexId that matches no entry falls back to UNSETTING.
        val profileGenderEnum = ProfileGenderEnum.entries.firstOrNull { it.value == review.sexId }
          ?: ProfileGenderEnum.UNSETTING
        val fromPrefectures = PrefectureList.nameOf(review.address1Id)
        // 3件ごとにレビューの後ろへ広告を挿入する
        val interval = when ((index - 2) % 3) {
          0 -> {
            // Kotlin's remainder keeps the sign of the dividend, so indexes 0 and 1 give -2 and -1
            // and get no ad. Indexes 2, 5, 8 and 11 give ad kinds 0, 1, 2 and 0, so the kinds
            // cycle through three values.
            val adIndex = ((index - 2) / 3) % 3
            listOf(
              ReviewListItem.UserReviewItem(
                userReview = review,
                dateString = formattedUpdatedAt,
                gender = profileGenderEnum,
                prefecture = fromPrefectures
              ),
              ReviewListItem.AdItem(
                kind = adIndex,
                rewardImageUrl = rewardImageUrl
              )
            )
          }

          else -> listOf(
            ReviewListItem.UserReviewItem(
              userReview = review,
              dateString = formattedUpdatedAt,
              gender = profileGenderEnum,
              prefecture = fromPrefectures
            )
          )
        }
        // Apply returns the same mutable list, so every step of the fold appends to one
        // accumulator.
        itemList.apply { addAll(interval) }
      }

  private companion object {
    /**
     * Caps the number of loads that may hand a next cursor to the state at four.
     */
    const val RELOAD_LIMIT = 5
    /**
     * Converts the rating bar value to the score sent for editing, for example 4.0 becomes 8.
     */
    const val RATING_BAR_COMMENT_AND_SCORE_RATIO = 2
    const val ZONE_ID_ASIA_TOKYO = "Asia/Tokyo"
    const val DATE_FORMATTER_PATTERN = "yyyy年M月d日"
    const val ANALYTICS_SHOW_REVIEW_IMAGE_DETAIL = "showReviewImageDetail"
    const val ANALYTICS_GO_TO_AFFILIATE_LINK = "goToAffiliateLink"
    const val ANALYTICS_PARAM_KEY_DOMAIN = "domain"
    /**
     * Seed for the OnCreate scan, with no reviews and no changed like ids, so the first result is
     * diffed against nothing.
     */
    val defaultScanData = ScanData(
      useCaseResult = ReviewListOnCreateUseCaseResult(
        userReviews = emptyList(),
        myReviewLikeButtonIsVisible = false,
        affiliateLinks = emptyList(),
        rewardImageUrl = "",
        purchasedAt = null
      ),
      reviewIdsOfUpdatedLikeId = emptyList()
    )
  }
}
