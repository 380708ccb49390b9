/*
 * Implements the duplicate-confirmation register step by passing all four arguments unchanged and
 * in the same order to the register helper, which does all the work.
 */
package receipt.confirm

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.purchase.Shop

class LanleBexV3RegisterReceiptUseCaseImpl(
    private val registerReceiptUseCaseHelper: LanleBexV3RegisterReceiptUseCaseHelper,
) : ConfirmDuplicationRegisterUseCase {
    override suspend fun execute(
        throughFlag: Boolean,
        addFlag: Boolean,
        ymd: YMD?,
        shop: Shop?,
    ) {
        registerReceiptUseCaseHelper.execute(
            throughFlag,
            addFlag,
            ymd,
            shop,
        )
    }
}
