/*
 * Exposes commodity history results as a Flow; callers get them by collecting it.
 */
package app.usecase.history

import kotlinx.coroutines.flow.Flow

interface Requester {
    fun execute(): Flow<QuariTraOnCreateUseCaseResult>
}
