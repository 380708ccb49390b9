/*
 * Lists the screen inputs the view model handles, each carrying the data its handler needs;
 * because the class is sealed, handleEvent's when must cover every case.
 */
package elrator

import jp.cyrinix.code.model.pointlog.PointLogDetail

sealed class ViewEvent {
    data class OnCreate(val pointLogId: Long) : ViewEvent()

    data class OnReLoad(val pointLogId: Long) : ViewEvent()

    data class OnImageClick(val imageUrl: String) : ViewEvent()

    object OnDismiss : ViewEvent()

    /**
     * 判定異議申請ボタンを押す.
     * @property rejudgeables 申請対象.
     * @property claims 問い合わせ内容.
     */
    data class OnRequestRejudgeClick(
        val rejudgeables: List<PointLogDetail.Rejudgeable>,
        val claims: Map<Int, String>
    ) : ViewEvent()
}
