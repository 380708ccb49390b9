/*
 * Converts receipt data between the receipt model types and the locally stored entities, and
 * derives purchases and filtered summaries from recognized receipts. Each entity built here gets
 * id 0, and the detail, payment and point rows also get receiptInfoId 0; nothing in this object
 * links them to a parent. Reading back, toReceiptInfo reassembles one receipt from its parent row,
 * child lists and optional point. toReceiptSummary drops implausible values, and toPurchase fills
 * a missing date through toDate.
 */
package app.mapper

import app.db.entity.LocalReceiptInfo
import app.db.entity.ReceiptInfoDetail2 as LocalReceiptInfoDetail
import app.db.entity.ReceiptInfoPayment2 as LocalReceiptInfoPayment
import app.db.entity.ReceiptInfoPoint2 as LocalReceiptInfoPoint
import app.db.entity.ReceiptInfoSummary2 as LocalReceiptInfoSummary
import repository.toSafeInt
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.purchase.Purchase
import jp.cyrinix.code.model.purchase.ReceiptInfo
import jp.cyrinix.code.model.purchase.ReceiptInfoDetail
import jp.cyrinix.code.model.purchase.ReceiptInfoPayment
import jp.cyrinix.code.model.purchase.ReceiptInfoPoint
import jp.cyrinix.code.model.purchase.ReceiptInfoSummary
import jp.cyrinix.code.model.purchase.Shop
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object ReceiptMapper {
    /**
     * Keeps the time of day from date and replaces the year, month and day with ymd, all in the
     * given zone. With ymd month 3 and day 5, MONTH is set to 2 and DAY_OF_MONTH to 5. Calendar is
     * lenient by default, so day 31 in a 30-day month rolls into the next month.
     */
    fun toDate(
        date: Date?,
        zone: TimeZone?,
        ymd: YMD?
    ): Date? {
        // A null ymd returns null before the calendar is built, and toPurchase then falls back to
        // now.
        ymd ?: return null

        val cal = Calendar.getInstance(zone)
        cal.time = date
        cal.set(Calendar.YEAR, ymd.year)

        // Calendar months are zero-based
        cal.set(Calendar.MONTH, ymd.month - 1)

        cal.set(Calendar.DAY_OF_MONTH, ymd.day)

        return cal.time
    }

    /**
     * Stamps the stored summary with now as createdAt; the other fields copy over unchanged.
     */
    fun toLocalReceiptSummary(
        receiptInfoSummary: ReceiptInfoSummary,
        now: Date
    ) = LocalReceiptInfoSummary(
        id = 0,
        receiptIndex = receiptInfoSummary.receiptIndex,
        createdAt = now,
        success = receiptInfoSummary.success,
        unsupported = receiptInfoSummary.unsupported,
        tel = receiptInfoSummary.tel,
        date = receiptInfoSummary.date,
        time = receiptInfoSummary.time,
        total = receiptInfoSummary.total
    )

    /**
     * Rebuilds one receipt from its stored parent, its detail and payment rows and an optional
     * point. success and time are not read from the stored rows: success is set to true and time
     * to false.
     */
    fun toReceiptInfo(
        localReceiptInfo: LocalReceiptInfo,
        localReceiptInfoDetails: List<LocalReceiptInfoDetail>,
        localReceiptInfoPayments: List<LocalReceiptInfoPayment>,
        localReceiptInfoPoint: LocalReceiptInfoPoint?
    ): ReceiptInfo {
        // Positional arguments, so their order must match ReceiptInfoDetail's constructor. The
        // stored id is kept here, unlike toLocalReceiptInfoDetails, which writes 0.
        fun detail(it: LocalReceiptInfoDetail) = ReceiptInfoDetail(
            it.id,
            it.receiptName,
            it.janCode,
            it.quantity,
            it.price,
            it.unitPrice,
            it.priceMatch
        )

        fun payment(it: LocalReceiptInfoPayment) = ReceiptInfoPayment(
            it.type,
            it.price
        )

        return ReceiptInfo(
            success = true,
            time = false,
            purchasedAt = localReceiptInfo.purchasedAt,
            phoneNumber = localReceiptInfo.phoneNumber,
            price = localReceiptInfo.price,
            adjustPrice = localReceiptInfo.adjustPrice,
            details = localReceiptInfoDetails.map(::detail),
            payments = localReceiptInfoPayments.map(::payment),
            point = localReceiptInfoPoint?.let {
                ReceiptInfoPoint(
                    it.cardType,
                    it.cardNum,
                    it.availablePoint
                )
            }
        )
    }

    /**
     * Reverses toLocalReceiptSummary, except that id and createdAt are dropped.
     */
    fun toReceiptInfoSummary(
        localReceiptInfoSummary: LocalReceiptInfoSummary
    ) = ReceiptInfoSummary(
        receiptIndex = localReceiptInfoSummary.receiptIndex,
        success = localReceiptInfoSummary.success,
        unsupported = localReceiptInfoSummary.unsupported,
        tel = localReceiptInfoSummary.tel,
        date = localReceiptInfoSummary.date,
        time = localReceiptInfoSummary.time,
        total = localReceiptInfoSummary.total
    )

    /**
     * Builds only the parent row. Details, payments and point go through the three mappers below,
     * and success and time are not kept.
     */
    fun toLocalReceiptInfo(
        receiptInfo: ReceiptInfo
    ) = LocalReceiptInfo(
        id = 0,
        purchasedAt = receiptInfo.purchasedAt,
        phoneNumber = receiptInfo.phoneNumber,
        price = receiptInfo.price,
        adjustPrice = receiptInfo.adjustPrice
    )

    fun toLocalReceiptInfoDetails(
        receiptInfoDetails: List<ReceiptInfoDetail>
    ) = receiptInfoDetails.map {
        LocalReceiptInfoDetail(
            id = 0,
            receiptInfoId = 0,
            receiptName = it.receiptName,
            janCode = it.janCode,
            quantity = it.quantity,
            price = it.price,
            unitPrice = it.unitPrice,
            priceMatch = it.priceMatch
        )
    }

    fun toLocalReceiptInfoPayments(
        receiptInfoPayments: List<ReceiptInfoPayment>
    ) = receiptInfoPayments.map {
        LocalReceiptInfoPayment(
            id = 0,
            receiptInfoId = 0,
            type = it.type,
            price = it.price
        )
    }

    /**
     * A null point maps to null, so no point row is built.
     */
    fun toLocalReceiptInfoPoint(
        point: ReceiptInfoPoint?
    ) = point?.let {
        LocalReceiptInfoPoint(
            id = 0,
            receiptInfoId = 0,
            cardType = it.cardType,
            cardNum = it.cardNum,
            availablePoint = it.availablePoint
        )
    }

    /**
     * Builds a new purchase with id and expenseId 0. price is the summary total, or 0 when there
     * is none. purchasedAt uses the recognized date first, then now with its day replaced by ymd,
     * then now itself when ymd is null. Without a shop, channel is 0 and shopId and shopName are
     * null.
     */
    fun toPurchase(
        now: Date,
        timeZone: TimeZone,
        ymd: YMD?,
        summary: ReceiptInfoSummary,
        shop: Shop?
    ) = Purchase(
        id = 0,
        expenseId = 0,
        price = (summary.total ?: 0).toSafeInt(),
        purchasedAt = summary.date ?: (toDate(now, timeZone, ymd) ?: now),
        channel = shop?.channelId ?: 0,
        phoneNumber = summary.tel,
        shopId = shop?.id,
        shopName = shop?.name,
        purchaseImage = null,
        comment = ""
    )

    /**
     * Builds a summary in which each filtered value becomes null instead of carrying an
     * implausible reading.
     */
    fun toReceiptSummary(
        receiptIndex: Int,
        unsupported: Boolean,
        receiptInfo: ReceiptInfo,
        now: Date
    ): ReceiptInfoSummary {
        // Phone numbers shorter than 10 characters become null, so a 9-character number is dropped
        // and a 10-character one is kept.
        val tel = receiptInfo.phoneNumber?.let {
            if (it.length < 10) null else it
        }

        // Prices under 10 become null: 9 is dropped and 10 is kept.
        val price = receiptInfo.price.let {
            if (it < 10) null else it
        }

        // A purchase date later than now becomes null, and a date equal to now is kept.
        val date = receiptInfo.purchasedAt?.let {
            if (it > now) null else it
        }

        // time is forced to false when date is null, so a time flag never survives without its
        // date.
        return ReceiptInfoSummary(
            receiptIndex,
            success = receiptInfo.success,
            unsupported = unsupported,
            tel = tel,
            date = date,
            time = if (date == null) false else receiptInfo.time,
            total = price
        )
    }
}
