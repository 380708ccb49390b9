package app.action3

/**
 * 遷移先画面を表す sealed class。
 */
sealed class NavigationDestination {
    /** チュートリアル画面 */
    data object PurchaseTutorial : NavigationDestination()
}
