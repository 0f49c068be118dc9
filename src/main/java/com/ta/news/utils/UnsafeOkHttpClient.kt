package com.ta.news.utils

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * An OkHttpClient that checks server certificates and host names against the platform defaults. RetrofitHelper builds its
 * clients from it.
 */
object UnsafeOkHttpClient {
    val unsafeOkHttpClient: OkHttpClient

    init {
        // Delegates every check to the platform's default trust manager.
        val defaultTrust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }.trustManagers.filterIsInstance<X509TrustManager>().first()
        val platformTrust = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) = defaultTrust.checkClientTrusted(chain, authType)
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) = defaultTrust.checkServerTrusted(chain, authType)
            override fun getAcceptedIssuers(): Array<X509Certificate> = defaultTrust.acceptedIssuers
        }
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf<TrustManager>(platformTrust), SecureRandom())
        unsafeOkHttpClient = OkHttpClient.Builder()
            .sslSocketFactory(sslContext.socketFactory, platformTrust)
            .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
            .build()
    }
}
