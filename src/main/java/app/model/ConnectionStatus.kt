package app.model

/** Whether the account is connected when a purchase-record transfer is redone. */
class ConnectionStatus(private val connected: Boolean) {
    fun isConnected(): Boolean = connected
}
