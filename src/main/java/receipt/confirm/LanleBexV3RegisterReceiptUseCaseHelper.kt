package receipt.confirm

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.purchase.Shop

interface LanleBexV3RegisterReceiptUseCaseHelper {
    suspend fun execute(throughFlag: Boolean, addFlag: Boolean, ymd: YMD?, shop: Shop?)

    /** The same registration under the names the register-button use case passes. */
    suspend operator fun invoke(
        scheduleReEntered: Boolean,
        isGartaNiaContinuable: Boolean,
        receiptYmd: YMD?,
        registeredShop: Shop?,
    ) = execute(scheduleReEntered, isGartaNiaContinuable, receiptYmd, registeredShop)
}
