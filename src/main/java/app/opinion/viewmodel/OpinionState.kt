/*
 * Holds the opinion form's loading flag and whether submission is allowed.
 */
package app.opinion.viewmodel

data class OpinionState(val isLoading: Boolean = false, val canSubmit: Boolean = false)
