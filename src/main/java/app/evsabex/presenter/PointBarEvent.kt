package app.evsabex.presenter

/** Taps on home's point bar; the fragment opens the matching history screen. */
sealed class PointBarEvent {
    data object TamaruPointClicked : PointBarEvent()
    data object CodeCoinClicked : PointBarEvent()
}
