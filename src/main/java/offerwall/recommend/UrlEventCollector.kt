/*
 * Turns view model effects into app actions: an OpenUrlByBrowserApp effect hands its URL to the
 * browser callback, then closes the screen via finish.
 */
package offerwall.recommend

import app.screens.WebPageEffect

import kotlinx.coroutines.flow.FlowCollector

class UrlEventCollector(
    private val openUrlByBrowserApp: (String) -> Unit,
    private val finish: () -> Unit,
) : FlowCollector<WebPageEffect> {
    override suspend fun emit(value: WebPageEffect) = when (value) {
        is WebPageEffect.OpenUrlByBrowserApp -> {
            openUrlByBrowserApp(value.url)
            finish()
        }
    }
}
