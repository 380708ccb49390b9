package receipt.confirm

import java.util.Date

interface SendReceiptFineFAEventUseCaseHelper {
    fun sendReceiptFineEvent(
        shopName: String?,
        date: Date?,
        time: Boolean,
        tel: String?,
        total: Int?,
        nextValue: String,
    )

    /** The same event under the names the capture-continuation and retry use cases pass. */
    operator fun invoke(
        receiptPhoneNumber: String?,
        date: Date?,
        hhmm: Boolean,
        tel: String?,
        total: Int?,
        eventType: String,
    ) = sendReceiptFineEvent(receiptPhoneNumber, date, hhmm, tel, total, eventType)
}
