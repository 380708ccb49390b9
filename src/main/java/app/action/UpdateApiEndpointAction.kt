/*
 * Holds an API endpoint as a raw string; its format is not checked here.
 */
package app.action

data class UpdateApiEndpointAction(
    val apiEndpoint: String
) : Action()
