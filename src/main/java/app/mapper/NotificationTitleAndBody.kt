/*
 * Holds the title and body that NotificationParser builds.
 */
package app.mapper

data class NotificationTitleAndBody(
    val title: String,
    val body: String
)
