/*
 * Suspends while it handles the connect button for aquosName. It is internal to this module.
 */
package app.seltano

internal interface ElriMexOnConnectButtonClickUseCase {
    suspend fun execute(aquosName: String)
}
