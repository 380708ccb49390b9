/*
 * Splits a notification message into a title and body, and always starts the title with CODE.
 */
package app.mapper

object NotificationParser {
    fun parseTitleAndBody(message: String): NotificationTitleAndBody {
        // A leading 【...】 tag is moved into the title
        val firstClosing = message.indexOf('】')
        // The index check runs first, so an empty message never reaches message[0]; e.g.
        // "【Sale】Hi" gives title "CODE【Sale】" and body "Hi", while "Hi" stays whole as the body.
        return if (firstClosing > 0 && message[0] == '【') {
            NotificationTitleAndBody(
                "CODE${message.substring(0, firstClosing + 1)}",
                message.substring(firstClosing + 1)
            )

        } else {
            NotificationTitleAndBody(
                "CODE",
                message
            )
        }
    }
}
