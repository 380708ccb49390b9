/*
 * Outcome of a choice: register by barcode, or show by id.
 */
package app.purchase3

sealed interface ChooseCommodityResult {
    data class RegisterCommodity(val barcode: String) : ChooseCommodityResult
    data class ShowCommodity(val id: Long) : ChooseCommodityResult
}
