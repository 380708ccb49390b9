package enumerate

/** Which dialog ConfirmDialogFragment builds: confirm/cancel (NORMAL) or close only (POPUP). */
enum class DialogStyle {
    NORMAL,
    POPUP
}
