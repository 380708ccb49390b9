package receipt.confirm

/**
 * ReceiptRegister の結果
 */
sealed class ReceiptRegisterResult {
    /** スケジュールが既に存在したためスキップ */
    object Skipped : ReceiptRegisterResult()
    /** レシートを登録した */
    object Registered : ReceiptRegisterResult()
}
