/*
 * Backs LocalStore with debug server settings. Proxy host, proxy port and API endpoint are read
 * from and written to CODE. The Chuck API debug flag and the overlay debug view flag are kept in
 * PreferenceStore.
 */
package app.repository

import app.preference.PreferenceStore
import jp.cyrinix.code.model.CODE

class ServerConfigImpl(
    private val pref: PreferenceStore
) : LocalStore {

    override fun getStoredString(): String = CODE.getProxyHost()

    override fun getStoredInt() = CODE.getProxyPort()

    override fun getStoredBoolean() = pref.isChuckApiDebug()

    override fun setStoredBoolean(value: Boolean) {
        pref.setChuckApiDebug(value)
    }

    override fun getStoredText(): String = CODE.getApiEndpoint()

    override fun setStoredFlag(value: Boolean) {
        pref.setOverlayDebugView(value)
    }

    override fun hasStoredFlag() = pref.isOverlayDebugView()

    override fun setStoredString(apiEndpoint: String) {
        CODE.setEndpoints(apiEndpoint)
    }

    /**
     * Host and port are always set together in one call.
     */
    override fun setStoredInt(host: String, port: Int) {
        CODE.setProxy(host, port)
    }

}
