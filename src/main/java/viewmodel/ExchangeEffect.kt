package viewmodel

/** One-off effects of a point-exchange screen: leave it, or open a page in the in-app browser. */
sealed class ExchangeEffect {
    object NavigateBack : ExchangeEffect()
    data class OpenUrl(val url: String) : ExchangeEffect()
}
