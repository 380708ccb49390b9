/*
 * A sealed action hierarchy whose only member is Close.
 */
package teltaro

sealed class DialogAction {
    data object Close : DialogAction()
}
