/*
 * Forwards the selected date, which may be null, unchanged to the injected OnYmdChangedUseCase and
 * returns once that call finishes.
 */
package gartania

import jp.cyrinix.code.model.YMD

class ResetNoReceiptsPurchaseInfoUseCaseImpl(
    private val resetReceiptInfoAndSaveNoReceiptsPurchaseInfoUseCaseHelper: OnYmdChangedUseCase
) : OnDateSelectedUseCase {
    override suspend fun invoke(ymd: YMD?) {
        resetReceiptInfoAndSaveNoReceiptsPurchaseInfoUseCaseHelper.invoke(ymd)
    }
}
