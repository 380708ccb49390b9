/*
 * The single navigation effect, sent after a successful update to leave.
 */
package app.viewmodel2

sealed class WaonNumberEditEffect {
    object NavigateBack : WaonNumberEditEffect()
}
