package app.evsabex.presenter

/** p05g: taps on home's point bar; the fragment opens the matching history screen. */
sealed class PointBarEvent {
    data object TamaruPointClicked : PointBarEvent()
    data object CodeCoinClicked : PointBarEvent()
}
