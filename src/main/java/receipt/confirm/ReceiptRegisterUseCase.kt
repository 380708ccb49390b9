/*
 * Declares an invokable suspending registration; its two flags come in the opposite order from the
 * register helper's invoke.
 */
package receipt.confirm

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.purchase.Shop

interface ReceiptRegisterUseCase {
    suspend operator fun invoke(
        isGartaNiaContinuable: Boolean,
        scheduleReEntered: Boolean,
        receiptYmd: YMD?,
        registeredShop: Shop?,
    ): ReceiptRegisterResult
}
