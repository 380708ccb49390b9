/*
 * Supplies ExternalServicesOnCreateResult values as a Flow for callers to collect.
 */
package drarolin

import kotlinx.coroutines.flow.Flow

interface ExternalServicesV2OnCreateUseCase {
    fun execute(): Flow<ExternalServicesOnCreateResult>
}
