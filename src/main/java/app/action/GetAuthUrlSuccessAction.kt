/*
 * Carries the authorization URL delivered when fetching it succeeds.
 */
package app.action

data class GetAuthUrlSuccessAction(val authUrl: String) : Action()
