package app.pelrario

import jp.cyrinix.code.model.YMD

/**
 * Adds an income (id 0) or updates one, and reloads the calendar where it changed.
 */
interface PelraRioV2SubmitUseCase {
    suspend fun execute(id: Long, categoryId: Int, amount: Long, date: YMD, memo: String, endDate: YMD?)

    suspend operator fun invoke(incomeId: Long, price: Int, categoryId: Long, date: YMD, memo: String, previousDate: YMD?) =
        execute(incomeId, categoryId.toInt(), price.toLong(), date, memo, previousDate)
}
