/*
 * Validates a WAON number and, only if it passes both checks, hands it to changeAvatar and then
 * calls clearProfile.
 */
package usecase.waonnumber

import app.repository.ProfileRepository2

class WaonNumberEditV2UpdateUseCaseImpl(
    private val profileRepository: ProfileRepository2
) : WaonNumberEditUpdateUseCase {
    /**
     * The format is checked first, so the range check only sees 16-digit numbers that start with
     * 690017 or 690019; either failure throws before the repository is touched.
     */
    override suspend fun execute(number: String) {
        // V2ののバリデーションを行う
        if (!isValidFormat(number)) throw WaonNumberEditV2ValidationException(number)

        // WAON番号が予約範囲であればエラーとする
        if (isInReservedRange(number)) throw WaonNumberEditV2JmbWaonNumberException(number)

        profileRepository.changeAvatar(number)

        // Runs only after changeAvatar returns, so if changeAvatar throws, the profile is not
        // cleared.
        profileRepository.clearProfile()
    }

    /**
     * WAON番号のフォーマットが正しいかをバリデーションする
     *
     * @param number WAON番号
     *
     * @return カード番号フォーマットが正しいか
     */
    private fun isValidFormat(number: String): Boolean =
        Regex("^69001[79][0-9]{10}$").matches(number)

    /**
     * @param number WAON番号
     * @return WAON番号が予約範囲内であればtrue
     */
    private fun isInReservedRange(number: String): Boolean {
        // The lower bound is inclusive and the upper bound exclusive; because the format check has
        // already passed, the number has 16 digits and fits in a Long.
        return try {
            val n = number.toLong()
            return (6900177000000000L <= n && n < 6900177130000000L)
        } catch (e: NumberFormatException) {
            false
        }
    }
}
