/*
 * Logs the "receiptFine" analytics event, recording for each receipt field only whether it is
 * present, as "1" or "0", together with the caller's next value.
 */
package receipt.confirm

import analytics.Analytics
import java.util.Date

class SendReceiptFineFAEventUseCaseHelperImpl(
    private val fa: Analytics,
) : SendReceiptFineFAEventUseCaseHelper {
    override fun sendReceiptFineEvent(
        shopName: String?,
        date: Date?,
        time: Boolean,
        tel: String?,
        total: Int?,
        nextValue: String,
    ) {
        // The tel entry is "2" whenever shopName is non-null, even if tel is also set; it is "1"
        // only for a tel with no shop name.
        fa.logEvent(
            "receiptFine",
            mapOf(
                "date" to if (date != null) "1" else "0",
                "time" to if (time) "1" else "0",
                "tel" to if (shopName != null) "2" else if (tel != null) "1" else "0",
                "total" to if (total != null) "1" else "0",
                "next" to nextValue,
            ),
        )
    }
}
