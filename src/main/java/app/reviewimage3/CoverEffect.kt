/*
 * Two one-off outcomes, Close and CloseAndShowDelete, both data objects with no payload.
 */
package app.reviewimage3

sealed class CoverEffect {
    data object Close: CoverEffect()
    data object CloseAndShowDelete: CoverEffect()
}
