package commodityinfo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.StringResources_androidKt
import app.commodityinfo.CommodityInfoShowMoreItem
import app.commodityinfo.CommodityInfoSpace
import app.commodityinfo.CommodityInfoUserReviewBySomeoneItem
import app.commodityinfo.CommodityInfoUserReviewItemState
import app.commodityinfo.CommodityInfoUserReviewsHeaderItem
import app.commodityinfo.CommodityInfoWriteReviewItem
import app.commodityinfo.EditReviewItemState
import app.commodityinfo.editReviewItem
import app.res.StringRes
import jp.cyrinix.code.model.profile.ProfileGenderEnum
import jp.cyrinix.code.model.review.ProcessingLike
import jp.cyrinix.code.model.review.UserReview
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2ListItem
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2State
import kotlin.jvm.internal.Lambda

/**
 * Renders one row of the review list by index. Each list item subtype maps to exactly one
 * composable, and an unmatched subtype throws.
 */
class CommodityItemListContent(
    private val items: List<CommodityInfoV2ListItem>,
    private val action: () -> Unit,
    private val state: CommodityInfoV2State,
    private val onLikeClick: (Int, Long, Boolean) -> Unit,
    private val onThumbnailClick: (String) -> Unit,
    private val onEditClick: (UserReview, String, Int) -> Unit,
    private val onShowMoreClick: (ShowMoreUserReviewParam) -> Unit,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    @Composable
    fun renderItem(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Compose change flags: skip the item when neither the scope nor the index changed.
        var dirty = changed
        // Bits 0xE carry the scope's change state. When the caller left them at 0, the composer is
        // asked and 4 (changed) or 2 (same) is recorded.
        if ((changed and 0xE) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        // Bits 0x70 carry the index's state the same way: 32 means changed, 16 means same.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skipped only when the masked flags equal 146 (2 + 16 + 128) and the composer allows
        // skipping. Any changed argument recomposes the row.
        if ((dirty and 0x2DB) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)")
        }
        // Throws if index is outside items, so the lazy list must be sized from this same list.
        val item = items.get(index)
        // Each branch opens its own replaceable group, so a different item type at the same index
        // replaces the slots instead of reusing them.
        composer.startReplaceableGroup(378221565)
        if (item is CommodityInfoV2ListItem.UserReviewTopSpaceItem) {
            composer.startReplaceableGroup(378132470)
            CommodityInfoSpace.content(composer, 0)
            composer.endReplaceableGroup()
        } else if (item is CommodityInfoV2ListItem.UserReviewHeaderItem) {
            composer.startReplaceableGroup(378263352)
            CommodityInfoUserReviewsHeaderItem(null, item.commentNumber, composer, 0, 1)
            composer.endReplaceableGroup()
        } else if (item is CommodityInfoV2ListItem.UserReviewRegisterItem) {
            composer.startReplaceableGroup(378488784)
            val lastPurchasedAt = item.lastPurchasedAt
            // Keeps one click handler across passes and rebuilds it only when action changes.
            composer.startReplaceableGroup(-1650354224)
            val invalid = composer.changed(action)
            var onWriteClick = composer.rememberedValue()
            if (invalid || onWriteClick === Composer.Empty) {
                onWriteClick = WriteReviewClickAction(action)
                composer.updateRememberedValue(onWriteClick)
            }
            composer.endReplaceableGroup()
            CommodityInfoWriteReviewItem(null, lastPurchasedAt, onWriteClick as () -> Unit, composer, 0, 1)
            composer.endReplaceableGroup()
        } else if (item is CommodityInfoV2ListItem.UserReviewEditItem) {
            composer.startReplaceableGroup(378828575)
            // A pending like, keyed by review id, overrides the stored values so the button
            // reflects a tap before it is settled.
            val processingLike: ProcessingLike? = state.processingLike[item.userReview.id]
            val hasProcessingLike: Boolean = processingLike != null
            // Without a pending like, the review counts as liked exactly when likeId is non-null.
            var isLike: Boolean = false
            if (processingLike != null) {
                isLike = processingLike.like
            } else if (item.userReview.likeId != null) {
                isLike = true
            }
            val likes: Int = if (processingLike != null) processingLike.count else item.userReview.likes
            // Zero or negative counts show an empty label, so 3 gives "3" and 0 gives "".
            val likeCount: String = if (likes > 0) likes.toString() else ""
            // The displayed count and the raw likes and likeId are passed side by side.
            editReviewItem(Modifier, EditReviewItemState(item.userReview.id, item.userReview.updatedAt, item.updatedDateText, item.userReview.score, item.userReview.imageUrl, state.showMyReviewLikeButton, hasProcessingLike, isLike, likeCount, item.userReview.likeId, item.userReview.likes, item.userReview.comment, state.isEditableV2, item.isExpandDivider), onLikeClick, onThumbnailClick, onEditClick, composer, 6, 0)
            composer.endReplaceableGroup()
        } else if (item is CommodityInfoV2ListItem.UserReviewBySomeoneItem) {
            composer.startReplaceableGroup(380712724)
            val processingLike: ProcessingLike? = state.processingLike[item.userReview.id]
            val hasProcessingLike: Boolean = processingLike != null
            val isLike: Boolean = if (processingLike != null) processingLike.like else item.userReview.likeId != null
            val likes: Int = if (processingLike != null) processingLike.count else item.userReview.likes
            val likeCount: String = if (likes > 0) likes.toString() else ""
            // Any gender other than MALE or FEMALE falls back to the "other" label.
            val genderLabelRes: Int = when (item.gender) {
                ProfileGenderEnum.MALE -> StringRes.genderMale
                ProfileGenderEnum.FEMALE -> StringRes.genderFemale
                else -> StringRes.genderOther
            }
            val genderSubTitle = StringResources_androidKt.stringResource(genderLabelRes, composer, 0)
            // Format arguments are age, gender label and addressName, in that order.
            val label = StringResources_androidKt.stringResource(StringRes.reviewerProfile, arrayOf(item.userReview.age, genderSubTitle, item.addressName), composer, 0)
            CommodityInfoUserReviewBySomeoneItem(null, CommodityInfoUserReviewItemState(item.userReview.id, label, item.updatedDateText, item.userReview.score, item.userReview.imageUrl, hasProcessingLike, isLike, likeCount, item.userReview.likeId, item.userReview.likes, item.userReview.comment, item.isExpandDivider), onLikeClick, onThumbnailClick, composer, 0, 1)
            composer.endReplaceableGroup()
        } else if (item is CommodityInfoV2ListItem.UserReviewShowMoreItem) {
            composer.startReplaceableGroup(383043428)
            val param = ShowMoreUserReviewParam(item.reviewCommodity, item.reviewEditData)
            composer.startReplaceableGroup(-1650198456)
            // param is a new object on every pass, so the handler is kept only while it compares
            // equal to the remembered one and onShowMoreClick is unchanged.
            val invalid = composer.changed(onShowMoreClick) or composer.changed(param)
            var onShowMore = composer.rememberedValue()
            if (invalid || onShowMore === Composer.Empty) {
                onShowMore = ShowMoreClickAction(onShowMoreClick, param)
                composer.updateRememberedValue(onShowMore)
            }
            composer.endReplaceableGroup()
            CommodityInfoShowMoreItem(null, onShowMore as () -> Unit, composer, 0, 1)
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-1650367290)
            composer.endReplaceableGroup()
            throw NoWhenBranchMatchedException()
        }
        composer.endReplaceableGroup()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }

    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        renderItem(p1, p2, p3, p4)
    }

}
