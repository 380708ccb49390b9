/*
 * Lists the fixed set of events as a sealed class, so a when over GartaNiaEvent can be exhaustive.
 * Object cases are data-free singletons; data-class cases compare by value, and 10 of the 16 cases
 * carry isRetryFromConfirmation.
 */
package lanlebex

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.purchase.ReceiptAnalyzeResult
import jp.cyrinix.code.model.purchase.ReceiptInfoSummary
import jp.cyrinix.code.model.purchase.Shop

sealed class GartaNiaEvent {
    /**
     * Shares its two fields, with receiptShopName nullable, with
     * OnGartaNiaContinuationButtonClick, OnRetryGartaNiaButtonClick and both retry-options button
     * events.
     */
    data class OnBackAfterReceiptAnalyze(
        val receiptShopName: String?,
        val isRetryFromConfirmation: Boolean,
    ) : GartaNiaEvent()

    object OnBackPressed : GartaNiaEvent()

    object OnDismiss : GartaNiaEvent()

    /**
     * Has the same four fields as OnRegisterButtonClick; the date and shop may be null.
     */
    data class OnConfirmReceiptDuplicationDialogRegisterButtonClick(
        val isRetryFromConfirmation: Boolean,
        val isReceiptInfoReadFailConsecutive: Boolean,
        val selectedCalendarDate: YMD?,
        val receiptShop: Shop?,
    ) : GartaNiaEvent()

    data class OnCreate(
        val isRetryFromConfirmation: Boolean,
    ) : GartaNiaEvent()

    /**
     * Matches ShowFetchShopNetworkErrorDialog field for field, so that dialog's payload can be
     * copied in unchanged.
     */
    data class OnFetchShopNetworkErrorDialogRetryButtonClick(
        val receiptPhoneNumber: String,
        val receiptInfoSummary: ReceiptInfoSummary,
        val isGartaNiaContinuable: Boolean,
    ) : GartaNiaEvent()

    /**
     * Matches ShowReceiptAnalyzeFailedDialog field for field.
     */
    data class OnReceiptAnalyzeFailedDialogRegisterAsIsButtonClick(
        val receiptAnalyzeResult: ReceiptAnalyzeResult,
        val isGartaNiaContinuable: Boolean,
    ) : GartaNiaEvent()

    /**
     * Unlike the register-as-is case, this carries no analysis result, only the retry flag.
     */
    data class OnReceiptAnalyzeFailedDialogRetryButtonClick(
        val isRetryFromConfirmation: Boolean,
    ) : GartaNiaEvent()

    data class OnReceiptAnalyzeRequest(
        val isRetryFromConfirmation: Boolean,
    ) : GartaNiaEvent()

    data class OnGartaNiaContinuationButtonClick(
        val receiptShopName: String?,
        val isRetryFromConfirmation: Boolean,
    ) : GartaNiaEvent()

    data class OnRegisterButtonClick(
        val isRetryFromConfirmation: Boolean,
        val isReceiptInfoReadFailConsecutive: Boolean,
        val selectedCalendarDate: YMD?,
        val receiptShop: Shop?,
    ) : GartaNiaEvent()

    data class OnRetryOptionsBottomSheetAllButtonClick(
        val receiptShopName: String?,
        val isRetryFromConfirmation: Boolean,
    ) : GartaNiaEvent()

    /**
     * Cancel cases are objects, so they carry no payload and compare by identity.
     */
    object OnRetryOptionsBottomSheetCancelButtonClick : GartaNiaEvent()

    object OnRegisterConfirmationDialogCancelButtonClick : GartaNiaEvent()

    data class OnRetryOptionsBottomSheetLastOneButtonClick(
        val receiptShopName: String?,
        val isRetryFromConfirmation: Boolean,
    ) : GartaNiaEvent()

    data class OnRetryGartaNiaButtonClick(
        val receiptShopName: String?,
        val isRetryFromConfirmation: Boolean,
    ) : GartaNiaEvent()
}
