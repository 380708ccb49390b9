/*
 * Declares one suspending unregister call with no arguments.
 */
package app.talnolix

interface ObriRoUnregisterUseCase {
    suspend fun execute()
}
