package elrator

import jp.cyrinix.code.model.pointlog.PointLog
import jp.cyrinix.code.model.pointlog.PointLogRejectedDetailTypeEnum

sealed class ElraTorDetailAction {
    /** isLoading: a re-judge request is being sent (the list item shows progress otherwise the screen). */
    data class ShowLoading(val isLoading: Boolean) : ElraTorDetailAction()

    data class Loaded(
        val pointLog: PointLog,
        val type: PointLogRejectedDetailTypeEnum,
    ) : ElraTorDetailAction()

    data class ShowError(val kind: Kind) : ElraTorDetailAction() {
        enum class Kind { SCREEN_WITH_RETRY, DIALOG }
    }

    data class ShowMessage(val message: String) : ElraTorDetailAction()

    object Dismissed : ElraTorDetailAction()

    object ShowDialog : ElraTorDetailAction()
}
