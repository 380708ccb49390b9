package actioncreator.login

import analytics.ActionDispatcher
import app.action.UpdateApiEndpointAction
import app.action.UpdateDebugViewAction
import app.action.UpdateProxyAction
import app.action.UpdateShouldVisualizeApiCommunicationAction
import app.repository.LocalStore

/**
 * The API endpoint screen's settings: load() sends the stored server address, proxy and the two
 * debug switches to the screen's view model; save() stores what the screen holds.
 */
class EndpointSettingsRepository(
    private val dispatcher: ActionDispatcher,
    private val store: LocalStore,
) {
    fun load() {
        dispatcher.dispatch(UpdateApiEndpointAction(store.getStoredText()))
        dispatcher.dispatch(UpdateProxyAction(store.getStoredString(), store.getStoredInt()))
        dispatcher.dispatch(UpdateDebugViewAction(store.hasStoredFlag()))
        dispatcher.dispatch(UpdateShouldVisualizeApiCommunicationAction(store.getStoredBoolean()))
    }

    fun save(apiEndpoint: String, proxyHost: String, proxyPort: Int, debugView: Boolean, visualizeApi: Boolean) {
        store.setStoredString(apiEndpoint)
        store.setStoredInt(proxyHost, proxyPort)
        store.setStoredFlag(debugView)
        store.setStoredBoolean(visualizeApi)
    }
}
