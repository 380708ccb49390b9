/*
 * Inputs the screen sends in, each carrying the values its handler needs.
 */
package pointexchange3

import jp.cyrinix.code.model.YMD

sealed class UiEvent {
    data class OnApplyExchangeClick(val tamaruPoint: Int) : UiEvent()
    data class OnConfirmDialogPositiveClick(val tamaruPoint: Int, val birthday: YMD) : UiEvent()
    object OnAppear : UiEvent()
    object OnBackPressed : UiEvent()
    object OnOpenFaqClick : UiEvent()
    object OnRetry : UiEvent()
    object OnDispose : UiEvent()
    /**
     * endCursor is nullable and is passed on as given.
     */
    data class OnLoad(val endCursor: String?) : UiEvent()
    object OnRefresh : UiEvent()
    /**
     * The date arrives as three separate ints; nothing here checks that they form a real date.
     */
    data class OnUpdateBirthday(
        val year: Int,
        val month: Int,
        val day: Int
    ) : UiEvent()
}
