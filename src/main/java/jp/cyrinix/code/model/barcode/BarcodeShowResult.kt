/*
 * Groups an optional master Commodity, lists of commodities and ForceSatisfy values, and an
 * optional SpendingCategory into one value.
 */
package jp.cyrinix.code.model.barcode

import jp.cyrinix.code.model.purchase.SpendingCategory

data class BarcodeShowResult(
    val master: Commodity?,
    val commodities: List<Commodity>,
    val forceSatisfies: List<ForceSatisfy>,
    val category: SpendingCategory?
)
