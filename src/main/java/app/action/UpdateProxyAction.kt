/*
 * Holds a proxy host and an Int port; nothing here checks the port's range.
 */
package app.action

data class UpdateProxyAction(
    val host: String,
    val port: Int
) : Action()
