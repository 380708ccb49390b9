package errors

/** What the bundled SDK reports to the app through IBbManager.notification. */
enum class BbErrorCode {
    BB_TERMS_AGREED,
    BB_TERMS_NOTAGREED,
    BB_ERROR_PERMISSION_DENIED,
}
