package app.resources

import jp.cyrinix.code.R

/** Array resources of day names. */
object DayNames {
    /** Sunday first, indexed by a subscription's dayOfWeek. */
    val daysOfWeek = R.array.days_of_week
}
