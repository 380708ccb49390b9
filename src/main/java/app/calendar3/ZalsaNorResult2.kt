/*
 * Two-state outcome returned by CalendarZalsaNorUseCaseImpl.load.
 */
package app.calendar3

sealed class ZalsaNorResult2 {
    object Registered : ZalsaNorResult2()
    object NotRegistered : ZalsaNorResult2()
}
