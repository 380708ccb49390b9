/*
 * Builds the external-service linkage state by merging three repository flows into one stream of
 * ExternalServicesOnCreateResult. combine waits until each source has emitted once. After that, it
 * rebuilds the result whenever any source emits, using the latest value from each.
 */
package drarolin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.repository.AquosRepository
import app.repository.ProfileRepository2
import app.repository.SubscriptionRepository

class ExternalServicesV2OnCreateUseCaseImpl(
    private val seltaNoRepository: AquosRepository,
    private val dAccountConnectionV2Repository: SubscriptionRepository,
    private val profileRepository: ProfileRepository2,
) : ExternalServicesV2OnCreateUseCase {
    override fun execute(): Flow<ExternalServicesOnCreateResult> {
        return combine(
            seltaNoRepository.observeAquos(),
            dAccountConnectionV2Repository.observeSubscriptionActive(),
            profileRepository.load(),
        ) { userAquos, sptvActive, profile ->
            val isWaonLinked = profile?.waonCardNumber != null
            val isPexLinked = profile?.pexAccountNumber != null
            // This link is judged by a non-empty sptvid on the aquos value, not by nullness as the
            // profile fields are.
            val isSelfLinked = userAquos.sptvid.isNotEmpty()
            // A null profile or a null status counts as not authenticated. With a null profile,
            // the WAON and PEX checks above are also false.
            val isSmsAuthenticated = profile?.smsAuthenticationStatus ?: false
            ExternalServicesOnCreateResult(
                sptvActive = sptvActive,
                isWaonLinked = isWaonLinked,
                isPexLinked = isPexLinked,
                isSelfLinked = isSelfLinked,
                isSmsAuthenticated = isSmsAuthenticated
            )
        }
    }
}
