/*
 * Reads the birthday from the first profile emitted and turns it into a YMD. The stored text must
 * be a strict yyyy-MM-dd date. A missing profile, a missing value or an unparsable value gives a
 * fixed default instead.
 */
package app.data.api

import app.repository.ProfileRepository2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.fromDate
import kotlinx.coroutines.flow.firstOrNull

class PointExchangeWaonV2OnInitBirthDayUseCaseImpl(
    private val profileRepository: ProfileRepository2
) : ItemProvider {

    override suspend fun getItems(): PointExchangeWaonV2OnInitBirthDayUseCaseResult {
        val loadedBirthday = profileRepository
            .load()
            .firstOrNull()
            ?.bornAt
            ?.let { parseBirthday(it) }

        // The fallback is January 1, 1990.
        val birthday = loadedBirthday ?: YMD(1990, 1, 1)
        return PointExchangeWaonV2OnInitBirthDayUseCaseResult(birthday)
    }

    private fun parseDate(value : String) : Date? {
        return try {
            SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN)
                .apply { isLenient = false }
                .parse(value)
        } catch (_: Exception) {
            // Any parse failure becomes null, so the caller falls back to the default.
            null
        }
    }

    private fun parseBirthday(value: String): YMD? {
        return parseDate(value)?.let { fromDate(it) }
    }
}
