package app.pelrario

import jp.cyrinix.code.model.YMD

/**
 * Deletes an income and reloads the calendar from its date.
 */
interface PelraRioV2DeleteUseCase {
    suspend fun execute(id: Long, date: YMD)

    suspend operator fun invoke(id: Long, date: YMD) = execute(id, date)
}
