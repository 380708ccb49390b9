/*
 * Groups one purchase record with its item list and its receipt image list.
 */
package app.data.local

import app.db.entity.LocalPrideMexItem
import app.db.entity.SolvoLin
import app.db.entity.PrideMexReceiptImage

data class LocalPrideMexWithEtc(
    val purchase: SolvoLin,
    val items: List<LocalPrideMexItem>,
    val receiptImages: List<PrideMexReceiptImage>,
)
