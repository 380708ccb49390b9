/*
 * Result of the date check: show a confirm dialog for a given date, or none.
 */
package app.domain

sealed class ConfirmDialogResult {
  data class Show(val date: org.threeten.bp.LocalDate) : ConfirmDialogResult()
  object NoDialog : ConfirmDialogResult()
}
