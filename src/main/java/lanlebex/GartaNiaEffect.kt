/*
 * Lists the fixed set of effects as a sealed class, so a when over GartaNiaEffect can be
 * exhaustive; object cases are data-free singletons, while data-class cases carry receipt results,
 * image paths or lookup inputs and compare by value.
 */
package lanlebex

import jp.cyrinix.code.model.purchase.ReceiptAnalyzeResult
import jp.cyrinix.code.model.purchase.ReceiptInfoSummary

sealed class GartaNiaEffect {

    object NavigateBack : GartaNiaEffect()
    object NavigateToHome : GartaNiaEffect()

    object ShowLoading : GartaNiaEffect()

    object HideLoading : GartaNiaEffect()

    object ShowCamera : GartaNiaEffect()

    object ShowReceiptInfoInput : GartaNiaEffect()

    data class SetReceiptAnalyzeResult(
        val receiptAnalyzeResult: ReceiptAnalyzeResult,
        val isGartaNiaContinuable: Boolean,
    ) : GartaNiaEffect()

    data class SetReceiptImagePaths(
        val receiptImagePaths: List<String>,
    ) : GartaNiaEffect()

    object ShowDiscardConfirmDialog : GartaNiaEffect()

    /**
     * Has the same three fields as OnFetchShopNetworkErrorDialogRetryButtonClick.
     */
    data class ShowFetchShopNetworkErrorDialog(
        val receiptPhoneNumber: String,
        val receiptInfoSummary: ReceiptInfoSummary,
        val isGartaNiaContinuable: Boolean,
    ) : GartaNiaEffect()

    /**
     * Has the same two fields as OnReceiptAnalyzeFailedDialogRegisterAsIsButtonClick.
     */
    data class ShowReceiptAnalyzeFailedDialog(
        val receiptAnalyzeResult: ReceiptAnalyzeResult,
        val isGartaNiaContinuable: Boolean,
    ) : GartaNiaEffect()
}
