package jp.cyrinix.code.model.rejudge

/**
 * 再審査申請データ
 */
data class PointRejudgeRequestData(
    /** チェック結果ID */
    val checkResultId: Long,
    /** 申請理由 */
    val claim: String,
    /** 申請種別 */
    val kindEnum: PointRejudgeRequestKindEnum,
)
