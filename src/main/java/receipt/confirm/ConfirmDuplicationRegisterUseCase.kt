/*
 * Declares a suspending registration taking two flags and an optional date and shop.
 */
package receipt.confirm

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.purchase.Shop

interface ConfirmDuplicationRegisterUseCase {
    suspend fun execute(throughFlag: Boolean, addFlag: Boolean, ymd: YMD?, shop: Shop?)
}
