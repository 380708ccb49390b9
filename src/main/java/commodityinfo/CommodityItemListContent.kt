/*
 * Renders one row of the user-review section of a lazy list, and picks the composable by the
 * runtime type of the item at the given index. Review rows merge the review's stored like data
 * with an entry in state.processingLike, which overrides the like flag and count whenever one
 * exists for that review id. Clicks leave through the constructor callbacks. The write and
 * show-more handlers are wrapped in remember, so the same lambda survives recomposition while its
 * keys stay equal.
 */
package commodityinfo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.commodityinfo.CommodityInfoEditReviewItem
import app.commodityinfo.CommodityInfoEditReviewItemState
import app.commodityinfo.CommodityInfoShowMoreItem
import app.commodityinfo.CommodityInfoSpace
import app.commodityinfo.CommodityInfoUserReviewBySomeoneItem
import app.commodityinfo.CommodityInfoUserReviewBySomeoneItemState
import app.commodityinfo.CommodityInfoUserReviewsHeaderItem
import app.commodityinfo.CommodityInfoWriteReviewItem
import app.res.StringRes
import java.util.Date
import jp.cyrinix.code.model.profile.ProfileGenderEnum
import jp.cyrinix.code.model.review.ProcessingLike
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2ListItem
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2State

/**
 * Every call reads items and state afresh. The class holds no state of its own between calls.
 */
class CommodityItemListContent(
    private val items: List<CommodityInfoV2ListItem>,
    private val action: () -> Unit,
    private val state: CommodityInfoV2State,
    private val onLikeClick: (Long, Long?, Int) -> Unit,
    private val onThumbnailClick: (Long) -> Unit,
    private val onEditClick: (Double, String, Date) -> Unit,
    private val onShowMoreClick: (ShowMoreUserReviewParam) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws IndexOutOfBoundsException here, before any row is drawn.
        val item = items[index]
        // Any item type not matched below throws NoWhenBranchMatchedException instead of drawing
        // nothing.
        when (item) {
            is CommodityInfoV2ListItem.UserReviewTopSpaceItem -> CommodityInfoSpace()
            is CommodityInfoV2ListItem.UserReviewHeaderItem -> CommodityInfoUserReviewsHeaderItem(count = item.commentNumber)
            is CommodityInfoV2ListItem.UserReviewRegisterItem -> {
                // remember(action) keeps one lambda instance until action itself changes, so the
                // write row does not get a new click handler on each recomposition.
                val onWriteClick = remember(action) { { action() } }
                CommodityInfoWriteReviewItem(purchasedAt = item.lastPurchasedAt, clickable = onWriteClick)
            }
            is CommodityInfoV2ListItem.UserReviewEditItem -> {
                // This is non-null only when state.processingLike holds the review id. Its like
                // flag and count then replace the review's stored values.
                val processingLike: ProcessingLike? = state.processingLike[item.userReview.id]
                // With no processing entry, the review counts as liked when it carries a non-null
                // likeId.
                val isLike = processingLike?.like ?: (item.userReview.likeId != null)
                val likes = processingLike?.count ?: item.userReview.likes
                // A count of zero or below shows as an empty string. For example, 3 likes give "3"
                // and 0 likes give "".
                val likeCount = if (likes > 0) likes.toString() else ""
                // processingLike != null goes in as its own flag, next to the merged like values
                // and the review's raw likeId and likes.
                CommodityInfoEditReviewItem(
                    state = CommodityInfoEditReviewItemState(item.userReview.id, item.userReview.updatedAt, item.getUpdatedDateText(), item.userReview.score, item.userReview.imageUrl, state.showMyReviewLikeButton, processingLike != null, isLike, likeCount, item.userReview.likeId, item.userReview.likes, item.userReview.comment, state.isEditableV2, item.expandDivider),
                    onGoodButtonClick = onLikeClick,
                    onThumbnailClick = onThumbnailClick,
                    onReviewEditButtonClick = onEditClick,
                )
            }
            is CommodityInfoV2ListItem.UserReviewBySomeoneItem -> {
                // This is the same like merge as in the edit row, keyed by this review's id.
                val processingLike: ProcessingLike? = state.processingLike[item.userReview.id]
                val isLike = processingLike?.like ?: (item.userReview.likeId != null)
                val likes = processingLike?.count ?: item.userReview.likes
                val likeCount = if (likes > 0) likes.toString() else ""
                // MALE and FEMALE get their own labels. Every other value falls to the generic
                // other label.
                val genderLabelRes = when (item.gender) {
                    ProfileGenderEnum.MALE -> StringRes.genderMale
                    ProfileGenderEnum.FEMALE -> StringRes.genderFemale
                    else -> StringRes.genderOther
                }
                // The profile label is formatted from the reviewer's age, the resolved gender text
                // and addressName, in that argument order.
                val label = stringResource(StringRes.reviewerProfile, item.userReview.age, stringResource(genderLabelRes), item.addressName)
                CommodityInfoUserReviewBySomeoneItem(
                    state = CommodityInfoUserReviewBySomeoneItemState(item.userReview.id, label, item.getUpdatedDateText(), item.userReview.score, item.userReview.imageUrl, processingLike != null, isLike, likeCount, item.userReview.likeId, item.userReview.likes, item.userReview.comment, item.expandDivider),
                    onGoodButtonClick = onLikeClick,
                    onThumbnailClick = onThumbnailClick,
                )
            }
            is CommodityInfoV2ListItem.UserReviewShowMoreItem -> {
                // A new param is built on every composition from the item's reviewCommodity and
                // reviewEditData.
                val param = ShowMoreUserReviewParam(item.reviewCommodity, item.reviewEditData)
                // The handler is kept only while param compares equal to the remembered one and
                // onShowMoreClick is unchanged.
                val onShowMore = remember(onShowMoreClick, param) { { onShowMoreClick(param) } }
                CommodityInfoShowMoreItem(onClick = onShowMore)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
