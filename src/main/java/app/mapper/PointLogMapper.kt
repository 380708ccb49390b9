/*
 * Converts GraphQL point-log query results into the app's PointLog model, for two list queries and
 * for a single log. Each node first has its shared fields read: id, parsed date, icon, texts,
 * status enum and value. One subtype is then chosen by testing fragment fields in a fixed order:
 * purchase item, two point-exchange kinds with detail, quest clear, TeldeDor exchange, and finally
 * Plane when none is present. Date strings go through parseYmd and parseDate, so a malformed date
 * raises ParseException out of any mapper. Unknown status text falls back to UNKNOWN instead of
 * failing.
 */
package app.mapper

import app.apollo.MessageQuery
import app.apollo.PointLogQuery
import app.apollo.PointLogsQuery
import java.text.ParseException
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.toYMD
import jp.cyrinix.code.model.pagenation.PageInfo
import jp.cyrinix.code.model.pointlog.PointLog
import jp.cyrinix.code.model.pointlog.PointLogDetail
import jp.cyrinix.code.model.pointlog.PointLogServerStatusEnum
import jp.cyrinix.code.model.pointlog.PointLogsData

/**
 * Holds no state. The three public mappers repeat the same branch order, so a new log kind must be
 * added to each of them to map the same way everywhere.
 */
object PointLogMapper {

  /**
   * Maps every edge of a message query's point-log connection in server order. A null edge list
   * gives an empty list, and a null edge or node is skipped by mapNotNull rather than failing.
   */
  fun toPointLogs(
    pointLogs: MessageQuery.PointLogs
  ): List<PointLog> =
    pointLogs.edges?.mapNotNull { edge ->
      edge?.node?.let { node ->
        val id = node.id.toLong()
        // Throws ParseException when the date cannot become a YMD, which aborts the whole list,
        // not just this entry.
        val date = node.date.parseDate()
        val iconUrl = node.iconUrl
        val mainText = node.mainText
        val subText = node.subText
        // Status text that does not exactly match an enum name becomes UNKNOWN.
        val status = node.status.parseServerStatus()
        val value = node.value

        // Stays null until a branch matches. Each later branch tests it first, so if a node
        // carries more than one fragment, the earliest one in this order wins.
        var pointLog: PointLog? = null

        // A missing itemDetail leaves detail null. Inside it, a null rejudgeDone reads as false, a
        // null reason as an empty string and a null checkResultId as 0.
        if (node.onUserPurchaseItemPointLog != null) {
          pointLog = node.onUserPurchaseItemPointLog.let {
            PointLog.PurchaseItem(
              id = id,
              date = date,
              iconUrl = iconUrl,
              mainText = mainText,
              subText = subText,
              status = status,
              value = value,
              detail = it.itemDetail?.let { detail ->
                PointLogDetail.PurchaseItem(
                  claim = detail.claim,
                  rejudgeDone = detail.rejudgeDone == true,
                  reason = detail.reason.orEmpty(),
                  checkResultId = detail.checkResultId?.toLong() ?: 0L,
                  receiptImages = detail.receiptImages.orEmpty()
                )
              }
            )
          }
        }

        // Every code entry is mapped, and a null list yields no details. A null amount becomes 0
        // and a null code an empty string. A null expirationDate is turned into an empty string
        // before parseDate, so it only maps if toYMD accepts an empty list of parts; otherwise
        // ParseException ends the mapping.
        if (pointLog == null && node.onUserPointExchangeAmazonPointLog != null) {
          pointLog = node.onUserPointExchangeAmazonPointLog.let {
            PointLog.PointExchangeAmazon(
              id = id,
              date = date,
              iconUrl = iconUrl,
              mainText = mainText,
              subText = subText,
              status = status,
              value = value,
              details = it.amazonDetail.orEmpty().map { detail ->
                PointLogDetail.PointExchangeAmazon(
                  code = detail.code.orEmpty(),
                  amount = detail.amount ?: 0,
                  expirationDate = detail.expirationDate.orEmpty().parseDate()
                )
              }
            )
          }
        }

        // Unlike the other dates here, dlValidLmt is optional: null stays null instead of going
        // through parseDate. A present but malformed value still throws.
        if (pointLog == null && node.onUserPointExchangeWaonPointLog != null) {
          pointLog = node.onUserPointExchangeWaonPointLog.let {
            PointLog.PointExchangeWaon(
              id = id,
              date = date,
              iconUrl = iconUrl,
              mainText = mainText,
              subText = subText,
              status = status,
              value = value,
              detail = it.waonDetail?.let { detail ->
                PointLogDetail.PointExchangeWaon(
                  downloadExpirationDate = detail.dlValidLmt?.parseDate()
                )
              }
            )
          }
        }

        // Each quest detail keeps its own kind. One carrying the purchase-item detail fragment
        // becomes a PurchaseItem detail with receipt images, and the rest become QuestClear
        // details, so one quest log can hold both kinds.
        if (pointLog == null && node.onQuestClearPointLog != null) {
          pointLog = node.onQuestClearPointLog.let {
            PointLog.QuestClear(
              id = id,
              date = date,
              iconUrl = iconUrl,
              mainText = mainText,
              subText = subText,
              status = status,
              value = value,
              details = it.questDetail.orEmpty().map { detail ->

                when (val purchaseItem =
                  detail.onUserPurchaseItemPointLogDetail
                ) {
                  // Without the purchase fragment there are no receipt images, so only the common
                  // claim fields are copied, with the same null defaults as the purchase branch.
                  null -> {
                    PointLogDetail.QuestClear(
                      claim = detail.claim,
                      rejudgeDone = detail.rejudgeDone == true,
                      reason = detail.reason.orEmpty(),
                      checkResultId = detail.checkResultId?.toLong() ?: 0L
                    )
                  }

                  else -> {
                    // receiptImages comes from the fragment bound in the when subject, while the
                    // claim fields are still read from the outer detail.
                    PointLogDetail.PurchaseItem(
                      claim = detail.claim,
                      rejudgeDone = detail.rejudgeDone == true,
                      reason = detail.reason.orEmpty(),
                      checkResultId = detail.checkResultId?.toLong() ?: 0L,
                      receiptImages = purchaseItem.receiptImages.orEmpty()
                    )
                  }
                }

              }
            )
          }
        }

        // TeldeDor exchanges carry no detail, so only the shared fields are copied.
        if (pointLog == null && node.onUserPointExchangeTeldeDorPointLog != null) {
          pointLog = PointLog.PointExchangeTeldeDor(
            id = id,
            date = date,
            iconUrl = iconUrl,
            mainText = mainText,
            subText = subText,
            status = status,
            value = value
          )
        }

        // Fallback for nodes with none of the known fragments, so every non-null node yields
        // exactly one PointLog.
        if (pointLog == null) {
          pointLog = PointLog.Plane(
            id = id,
            date = date,
            iconUrl = iconUrl,
            mainText = mainText,
            subText = subText,
            status = status,
            value = value
          )
        }

        // Never null at this point, because the Plane fallback fills it. The nullable type comes
        // only from the var declaration.
        pointLog
      }
    }.orEmpty()

  /**
   * Maps a single log using early returns in the same order as the list mappers. The first present
   * fragment decides the subtype, and Plane is returned when none is present.
   */
  fun toPointLog(
    pointLog: PointLogQuery.PointLog2
  ): PointLog {

    val id = pointLog.id.toLong()
    // Parsed before any branch, so a bad date throws even for a log that would otherwise map to
    // Plane.
    val date = pointLog.date.parseDate()
    val iconUrl = pointLog.iconUrl
    val mainText = pointLog.mainText
    val subText = pointLog.subText
    val status = pointLog.status.parseServerStatus()
    val value = pointLog.value

    if (pointLog.onUserPurchaseItemPointLog != null) {
      return pointLog.onUserPurchaseItemPointLog.let {
        PointLog.PurchaseItem(
          id = id,
          date = date,
          iconUrl = iconUrl,
          mainText = mainText,
          subText = subText,
          status = status,
          value = value,
          detail = it.itemDetail?.let { detail ->
            PointLogDetail.PurchaseItem(
              claim = detail.claim,
              rejudgeDone = detail.rejudgeDone == true,
              reason = detail.reason.orEmpty(),
              checkResultId = detail.checkResultId?.toLong() ?: 0L,
              receiptImages = detail.receiptImages.orEmpty()
            )
          }
        )
      }
    }

    // Reached only when the purchase-item fragment is absent. The code-detail defaults match those
    // in the list mappers.
    if (pointLog.onUserPointExchangeAmazonPointLog != null) {
      return pointLog.onUserPointExchangeAmazonPointLog.let {
        PointLog.PointExchangeAmazon(
          id = id,
          date = date,
          iconUrl = iconUrl,
          mainText = mainText,
          subText = subText,
          status = status,
          value = value,
          details = it.amazonDetail.orEmpty().map { detail ->
            PointLogDetail.PointExchangeAmazon(
              code = detail.code.orEmpty(),
              amount = detail.amount ?: 0,
              expirationDate = detail.expirationDate.orEmpty().parseDate()
            )
          }
        )
      }
    }

    if (pointLog.onUserPointExchangeWaonPointLog != null) {
      return pointLog.onUserPointExchangeWaonPointLog.let {
        PointLog.PointExchangeWaon(
          id = id,
          date = date,
          iconUrl = iconUrl,
          mainText = mainText,
          subText = subText,
          status = status,
          value = value,
          detail = it.waonDetail?.let { detail ->
            PointLogDetail.PointExchangeWaon(
              downloadExpirationDate = detail.dlValidLmt?.parseDate()
            )
          }
        )
      }
    }

    // Details carrying the purchase fragment become PurchaseItem entries and the others become
    // QuestClear entries, as in toPointLogs.
    if (pointLog.onQuestClearPointLog != null) {
      return pointLog.onQuestClearPointLog.let {
        PointLog.QuestClear(
          id = id,
          date = date,
          iconUrl = iconUrl,
          mainText = mainText,
          subText = subText,
          status = status,
          value = value,
          details = it.questDetail.orEmpty().map { detail ->

            when (val purchaseItem = detail.onUserPurchaseItemPointLogDetail) {
              null -> {
                PointLogDetail.QuestClear(
                  claim = detail.claim,
                  rejudgeDone = detail.rejudgeDone == true,
                  reason = detail.reason.orEmpty(),
                  checkResultId = detail.checkResultId?.toLong() ?: 0L
                )
              }

              else -> {
                PointLogDetail.PurchaseItem(
                  claim = detail.claim,
                  rejudgeDone = detail.rejudgeDone == true,
                  reason = detail.reason.orEmpty(),
                  checkResultId = detail.checkResultId?.toLong() ?: 0L,
                  receiptImages = purchaseItem.receiptImages.orEmpty()
                )
              }
            }

          }
        )
      }
    }

    if (pointLog.onUserPointExchangeTeldeDorPointLog != null) {
      return PointLog.PointExchangeTeldeDor(
        id = id,
        date = date,
        iconUrl = iconUrl,
        mainText = mainText,
        subText = subText,
        status = status,
        value = value
      )
    }

    // Default for any log without a recognised fragment.
    return PointLog.Plane(
      id = id,
      date = date,
      iconUrl = iconUrl,
      mainText = mainText,
      subText = subText,
      status = status,
      value = value
    )
  }

  /**
   * Compares the raw status against enum constant names case-sensitively with firstOrNull. A value
   * that differs only in letter case, or an unlisted value, yields UNKNOWN rather than an
   * exception.
   */
  internal fun String.parseServerStatus(): PointLogServerStatusEnum =
    PointLogServerStatusEnum.entries.firstOrNull {
      it.name == this
    } ?: PointLogServerStatusEnum.UNKNOWN

  /**
   * Applies the same per-node mapping as toPointLogs, but for the paged query, and bundles the
   * result with its page info. Here the receipt image, code and quest detail lists go through
   * filterNotNull, so null elements are dropped before mapping instead of being carried into the
   * model.
   */
  fun toPointLogsData(pointLogs: PointLogsQuery.PointLogs): PointLogsData =
    PointLogsData(
      pointLogs =
        pointLogs.edges?.mapNotNull { edge ->
          edge?.node?.let { node ->
            val id = node.id.toLong()
            // A bad date here throws out of the whole page, including pageInfo.
            val date = node.date.parseDate()
            val iconUrl = node.iconUrl
            val mainText = node.mainText
            val subText = node.subText
            val status = node.status.parseServerStatus()
            val value = node.value

            // The first matching fragment wins, as in toPointLogs.
            var pointLog: PointLog? = null

            if (node.onUserPurchaseItemPointLog != null) {
              pointLog = node.onUserPurchaseItemPointLog.let {
                PointLog.PurchaseItem(
                  id = id,
                  date = date,
                  iconUrl = iconUrl,
                  mainText = mainText,
                  subText = subText,
                  status = status,
                  value = value,
                  detail = it.itemDetail?.let { detail ->
                    PointLogDetail.PurchaseItem(
                      claim = detail.claim,
                      rejudgeDone = detail.rejudgeDone == true,
                      reason = detail.reason.orEmpty(),
                      checkResultId = detail.checkResultId?.toLong() ?: 0L,
                      receiptImages = detail.receiptImages.orEmpty().filterNotNull()
                    )
                  }
                )
              }
            }

            // filterNotNull removes null code entries before the defaults are applied, so only
            // real entries produce details.
            if (pointLog == null && node.onUserPointExchangeAmazonPointLog != null) {
              pointLog = node.onUserPointExchangeAmazonPointLog.let {
                PointLog.PointExchangeAmazon(
                  id = id,
                  date = date,
                  iconUrl = iconUrl,
                  mainText = mainText,
                  subText = subText,
                  status = status,
                  value = value,
                  details = it.amazonDetail.orEmpty().filterNotNull().map { detail ->
                    PointLogDetail.PointExchangeAmazon(
                      code = detail.code.orEmpty(),
                      amount = detail.amount ?: 0,
                      expirationDate = detail.expirationDate.orEmpty().parseDate()
                    )
                  }
                )
              }
            }

            if (pointLog == null && node.onUserPointExchangeWaonPointLog != null) {
              pointLog = node.onUserPointExchangeWaonPointLog.let {
                PointLog.PointExchangeWaon(
                  id = id,
                  date = date,
                  iconUrl = iconUrl,
                  mainText = mainText,
                  subText = subText,
                  status = status,
                  value = value,
                  detail = it.waonDetail?.let { detail ->
                    PointLogDetail.PointExchangeWaon(
                      downloadExpirationDate = detail.dlValidLmt?.parseDate()
                    )
                  }
                )
              }
            }

            // Null quest details are dropped. The rest are split into PurchaseItem or QuestClear
            // details by whether they carry the purchase fragment.
            if (pointLog == null && node.onQuestClearPointLog != null) {
              pointLog = node.onQuestClearPointLog.let {
                PointLog.QuestClear(
                  id = id,
                  date = date,
                  iconUrl = iconUrl,
                  mainText = mainText,
                  subText = subText,
                  status = status,
                  value = value,
                  details = it.questDetail.orEmpty().filterNotNull().map { detail ->
                    when (val purchaseItem =
                      detail.onUserPurchaseItemPointLogDetail
                    ) {
                      null -> {
                        PointLogDetail.QuestClear(
                          claim = detail.claim,
                          rejudgeDone = detail.rejudgeDone == true,
                          reason = detail.reason.orEmpty(),
                          checkResultId = detail.checkResultId?.toLong() ?: 0L
                        )
                      }

                      else -> {
                        // The receipt image list has its null elements removed, matching the
                        // top-level purchase branch of this mapper.
                        PointLogDetail.PurchaseItem(
                          claim = detail.claim,
                          rejudgeDone = detail.rejudgeDone == true,
                          reason = detail.reason.orEmpty(),
                          checkResultId = detail.checkResultId?.toLong() ?: 0L,
                          receiptImages = purchaseItem.receiptImages.orEmpty().filterNotNull()
                        )
                      }
                    }
                  }
                )
              }
            }

            if (pointLog == null && node.onUserPointExchangeTeldeDorPointLog != null) {
              pointLog = PointLog.PointExchangeTeldeDor(
                id = id,
                date = date,
                iconUrl = iconUrl,
                mainText = mainText,
                subText = subText,
                status = status,
                value = value
              )
            }

            // Fallback so that each non-null node maps to exactly one PointLog.
            if (pointLog == null) {
              pointLog = PointLog.Plane(
                id = id,
                date = date,
                iconUrl = iconUrl,
                mainText = mainText,
                subText = subText,
                status = status,
                value = value
              )
            }

            pointLog
          }
        }.orEmpty(),
      pageInfo = pointLogs.pageInfo.let {
        PageInfo(
          hasNextPage = it.hasNextPage,
          endCursor = it.endCursor
        )
      }
    )

  /**
   * Turns a null result from parseYmd into a ParseException whose message is the raw string and
   * whose error offset is 0, so the caller sees the text that failed.
   */
  private fun String.parseDate(): YMD {
    return parseYmd() ?: throw ParseException(this, 0)
  }

  /**
   * Splits on hyphens and keeps only the parts that parse as Int before handing them to toYMD. For
   * example, "7-1-2" gives [7, 1, 2], while "7-x-2" gives [7, 2], because non-numeric parts are
   * dropped rather than rejected. A null receiver gives null without splitting.
   */
  internal fun String?.parseYmd(): YMD? =
    if (this != null) {
      split("-")
        .mapNotNull { it.toIntOrNull() }
        .toYMD()
    } else
      null
}
