package analytics

import jp.cyrinix.code.model.CODE
import jp.cyrinix.code.model.YMD

/**
 * Ages from a birth date, counted in whole years up to a given day.
 */
object AgeCalculator {

    /**
     * Whole years from [birth] to [today]; a year counts once its birthday has come. Null when
     * [birth] is after [today].
     */
    fun completedYearsOf(birth: YMD, today: YMD): Int? {
        if (birth > today) return null
        var years = today.year - birth.year
        if (today.month < birth.month || (today.month == birth.month && today.day < birth.day)) {
            years -= 1
        }
        return years
    }

    /** True below the minimum age (CODE.min_age), and for a birth date after [today]. */
    fun isUnder13Of(birth: YMD, today: YMD): Boolean {
        val years = completedYearsOf(birth, today) ?: return true
        return years < CODE.min_age
    }

    /** True above the maximum age (CODE.max_age). */
    fun isAgeOver120Of(birth: YMD, today: YMD): Boolean {
        val years = completedYearsOf(birth, today) ?: return false
        return years > CODE.max_age
    }
}
