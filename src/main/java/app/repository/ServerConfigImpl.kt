package app.repository

import app.preference.PreferenceStore
import jp.cyrinix.code.model.CODE

/**
 * Proxy and endpoint values are read and written through CODE; only the two booleans go through
 * pref.
 */
class ServerConfigImpl(
    private val pref: PreferenceStore
) : LocalStore {

    override fun getStoredString(): String = CODE.getProxyHost()

    override fun getStoredInt() = CODE.getProxyPort()

    override fun getStoredBoolean() = pref.getBoolean()

    override fun setStoredBoolean(value: Boolean) {
        pref.setBoolean(value)
    }

    override fun getStoredText(): String = CODE.getApiEndpoint()

    override fun setStoredFlag(value: Boolean) {
        pref.setFlag(value)
    }

    override fun hasStoredFlag() = pref.hasFlag()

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
