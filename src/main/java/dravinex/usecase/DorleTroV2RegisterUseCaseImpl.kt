/*
 * Registers a nickname by updating it in the profile repository and then clearing the stored
 * profile, in that order.
 */
package dravinex.usecase

import app.repository.ProfileRepository2

class DorleTroV2RegisterUseCaseImpl(
    private val profileRepository: ProfileRepository2,
) : DorleTroV2RegisterUseCase {

    override suspend fun execute(
        nickname: String,
    ) {
        profileRepository.changeNickname(nickname)
        profileRepository.clearProfile()
    }
}
