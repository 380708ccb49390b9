/*
 * A module-internal suspending action that takes a ConnectionStatus and returns nothing.
 */
package galdavo

import app.model.ConnectionStatus

internal interface VelsaNixRedoUseCase {
    suspend fun execute(connectionStatus: ConnectionStatus)
}
