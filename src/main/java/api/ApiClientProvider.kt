package api

/**
 * Holds where the app's API client connects: the endpoint and an optional proxy, set by CODE from
 * the stored settings.
 */
class ApiClientProvider {
    interface Config {
        fun setEndpoint(endpoint: String)

        fun setProxy(host: String, port: Int)
    }

    companion object : Config {
        @Volatile
        var endpoint: String = ""
            private set

        @Volatile
        var proxyHost: String = ""
            private set

        @Volatile
        var proxyPort: Int = 0
            private set

        override fun setEndpoint(endpoint: String) {
            this.endpoint = endpoint
        }

        override fun setProxy(host: String, port: Int) {
            proxyHost = host
            proxyPort = port
        }
    }
}
