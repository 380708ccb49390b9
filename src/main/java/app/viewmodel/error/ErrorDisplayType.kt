package app.viewmodel.error

/** Where an API error is shown: in place of the screen's content, or in a dialog over it. */
enum class ErrorDisplayType {
    SCREEN,
    DIALOG,
}
