/*
 * Declares a suspending action on one record, selected by its numeric id.
 */
package app.usecase.history

interface Delayer {
    suspend fun delay(id: Long)
}
