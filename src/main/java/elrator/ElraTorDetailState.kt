/*
 * Starts on full-screen progress with no detail and no message.
 */
package elrator

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.pointlog.PointLogBadgeType
import jp.cyrinix.code.model.pointlog.PointLogDetail
import jp.cyrinix.code.model.pointlog.PointLogRejectedDetailTypeEnum
import jp.cyrinix.code.model.pointlog.PointLogSupplementContentType

/**
 * The rejected-point detail screen: what it shows, the loaded point log and the message shown over it.
 */
data class ElraTorDetailState(
    val viewState: ViewState = ViewState.PROGRESS_SCREEN,
    val detail: Detail? = null,
    val message: String? = null,
) {
    /**
     * One value at a time: the PROGRESS pair differ in covering the whole screen or one list item,
     * the ERROR pair in a retry screen versus a dialog.
     */
    enum class ViewState {
        PROGRESS_SCREEN,
        PROGRESS_LIST_ITEM,
        LOADED,
        ERROR_SCREEN_WITH_RETRY,
        ERROR_DIALOG,
        DIALOG,
    }

    /**
     * The state's detail is null by default; detailList holds only rejudgeable entries.
     */
    data class Detail(
        val id: Long,
        val date: YMD,
        val iconUrl: String,
        val mainText: String,
        val subText: String,
        val pointValue: Int,
        val supplementContentType: PointLogSupplementContentType,
        val badgeType: PointLogBadgeType,
        val rejectedType: PointLogRejectedDetailTypeEnum,
        val detailList: List<PointLogDetail.Rejudgeable>,
    )
}
