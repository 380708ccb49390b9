package app.lanlebex

/**
 * The two resting positions of the receipt confirmation's draggable bottom sheet.
 */
enum class ExchangeState {
    COLLAPSED,
    EXPANDED,
}
