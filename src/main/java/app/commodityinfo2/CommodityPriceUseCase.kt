package app.commodityinfo2

import app.repository.ProfileRepository2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged

/** What the user did to the zip code their nearby prices need. */
sealed class ZipCodeInputState {
    data object ZipCodeEntered : ZipCodeInputState()
}

/** Watches the profile's zip code while commodity detail is open. */
interface CommodityPriceUseCase {
    fun execute(): Flow<ZipCodeInputState>
}

/** Emits ZipCodeEntered each time the profile's zip code changes to a set value after the watch starts. */
class CommodityInfoWatchZipCodeUseCaseImpl(
    private val profileRepository: ProfileRepository2,
) : CommodityPriceUseCase {
    override fun execute(): Flow<ZipCodeInputState> =
        profileRepository.load()
            .map { it?.zipCode }
            .distinctUntilChanged()
            .drop(1)
            .filter { it != null }
            .map { ZipCodeInputState.ZipCodeEntered }
}
