/*
 * Describes what a barcode check result shows as a fixed set of display flags per case, so
 * observers can read flags instead of branching on the type. Match and MissMatch also carry the
 * commodity and barcode texts through BarcodeCheckTextState, while None carries no text.
 */
package app.quest

sealed class BarcodeMatchState {
    abstract val primaryVisible: Boolean
    abstract val secondaryVisible: Boolean
    abstract val tertiaryVisible: Boolean
    abstract val highlighted: Boolean
    abstract val dismissible: Boolean
    abstract val animated: Boolean
    abstract val locked: Boolean
    /**
     * Same flags as MissMatch except tertiaryVisible, which is false here and true there.
     */
    data class Match(override val textCommodity: String, override val textBarcode: String) : BarcodeMatchState(), BarcodeCheckTextState {
        override val primaryVisible: Boolean = true
        override val secondaryVisible: Boolean = true
        override val highlighted: Boolean = true
        override val locked: Boolean = true
        override val animated: Boolean = true
        override val dismissible: Boolean = true
        override val tertiaryVisible: Boolean = false
    }
    data class MissMatch(override val textCommodity: String, override val textBarcode: String) : BarcodeMatchState(), BarcodeCheckTextState {
        override val primaryVisible: Boolean = true
        override val secondaryVisible: Boolean = true
        override val tertiaryVisible: Boolean = true
        override val highlighted: Boolean = true
        override val locked: Boolean = true
        override val animated: Boolean = true
        override val dismissible: Boolean = true
    }
    /**
     * Every flag is false; this is the starting value of BarcodeCheckViewModel.matchResults.
     */
    data object None : BarcodeMatchState() {
        override val primaryVisible: Boolean = false
        override val secondaryVisible: Boolean = false
        override val tertiaryVisible: Boolean = false
        override val highlighted: Boolean = false
        override val dismissible: Boolean = false
        override val animated: Boolean = false
        override val locked: Boolean = false
    }
}
