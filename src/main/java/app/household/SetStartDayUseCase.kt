package app.household

/**
 * Stores the day on which the household book's month starts.
 */
interface SetStartDayUseCase {
    suspend fun setStartDay(startDay: Int)

    suspend operator fun invoke(startDay: Int) = setStartDay(startDay)
}
