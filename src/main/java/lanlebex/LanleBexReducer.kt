package lanlebex

import app.mvi.BaseStore

/**
 * Holds the receipt confirm screen's state and applies the view model's effects to it.
 */
class LanleBexReducer : BaseStore<LanleBexState, GartaNiaEffect>() {
    val viewState: LanleBexState get() = state.value ?: currentState

    override fun getCurrentState(): LanleBexState = LanleBexState()

    /**
     * Each effect returns a copy; unrelated fields are carried over unchanged.
     */
    override fun reduce(state: LanleBexState, action: GartaNiaEffect): LanleBexState = when (action) {
        // A dialog button was pressed: the dialog closes while the work behind it runs.
        GartaNiaEffect.NavigateBack -> state.copy(dialog = null)
        // Analysing covers the camera preview until ShowCamera.
        GartaNiaEffect.NavigateToHome -> state.copy(isLoading = true)
        GartaNiaEffect.ShowCamera -> state.copy(isLoading = false)
        GartaNiaEffect.ShowLoading -> state.copy(isLoading = true)
        GartaNiaEffect.HideLoading -> state.copy(isLoading = false)
        // Not a receipt: the unreadable-receipt overlay asks for the receipt again.
        GartaNiaEffect.ShowReceiptInfoInput -> state.copy(isUnreadableReceiptOverlayVisible = true)
        is GartaNiaEffect.SetReceiptAnalyzeResult -> state.copy(
            receiptAnalyzeResult = action.receiptAnalyzeResult,
            isGartaNiaContinuable = action.isGartaNiaContinuable,
            isLoading = false,
            dialog = null,
        )

        is GartaNiaEffect.SetReceiptImagePaths -> state.copy(receiptImageUrls = action.receiptImagePaths)
        GartaNiaEffect.ShowDiscardConfirmDialog -> state.copy(dialog = LanleBexState.Dialog.RegisterConfirmation)
        is GartaNiaEffect.ShowFetchShopNetworkErrorDialog -> state.copy(
            dialog = LanleBexState.Dialog.FetchShopNetworkError(
                phoneNumberOrQrCodeContentForFetch = action.receiptPhoneNumber,
                receiptInfoSummaryForFetch = action.receiptInfoSummary,
                isGartaNiaContinuable = action.isGartaNiaContinuable,
            )
        )

        is GartaNiaEffect.ShowReceiptAnalyzeFailedDialog -> state.copy(
            dialog = LanleBexState.Dialog.AnalyzeFailed(
                receiptAnalyzeResult = action.receiptAnalyzeResult,
                forceSave = action.isGartaNiaContinuable,
            )
        )
    }
}
