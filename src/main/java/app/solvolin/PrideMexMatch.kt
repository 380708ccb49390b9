package app.solvolin

import jp.cyrinix.code.model.pridemex.PrideMex
import jp.cyrinix.code.model.pridemex.PrideMexItem

/**
 * Holds either a PrideMex or a PrideMexItem, each with its own isMatch flag.
 */
sealed class PrideMexMatch {
    data class Purchase(
        val purchase: PrideMex,
        val isMatch: Boolean
    ) : PrideMexMatch()

    data class PurchaseItem(
        val item: PrideMexItem,
        val isMatch: Boolean
    ) : PrideMexMatch()
}
