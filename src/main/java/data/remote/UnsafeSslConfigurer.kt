/*
 * Installs an SSL socket factory on an OkHttpClient builder. The factory comes from an SSLContext
 * initialised with the platform default X509 trust manager and a new SecureRandom.
 */
package data.remote

import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

object UnsafeSslConfigurer {
    fun trustAllCertificates(builder: OkHttpClient.Builder) {
        val trustManager = defaultTrustManager()
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, arrayOf(trustManager), SecureRandom())

        val socketFactory = sslContext.socketFactory
        // OkHttp takes the trust manager that backs the factory, so the same instance used in init
        // is passed again.
        builder.sslSocketFactory(socketFactory, trustManager)
    }

    // Uses the platform's default certificate validation.
    private fun defaultTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // first() throws if the factory provides no X509TrustManager.
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }
}
