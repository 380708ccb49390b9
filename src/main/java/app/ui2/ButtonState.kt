package app.ui2

/** State of the quest detail's button after a purchase task is tapped. */
enum class ButtonState {
    ENABLE,
    ENABLE_NO_PURCHASE_REGISTER,
}
