/*
 * The kinds of error that ErrorDialog maps to their own messages.
 */
package app.ui.error

enum class AquosErrorType {
    REGISTERED_USER,
    UNREGISTERED_USER,
    INVALID_NUMBER,
    DUPLICATED_NUMBER,
    SERVER,
}
