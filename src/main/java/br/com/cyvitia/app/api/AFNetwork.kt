package br.com.cyvitia.app.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services over UnsafeOkHttpClient, one factory per backend. The base URLs
 * default to the production hosts; the JVM system property "cyvitia.backend", when set, replaces
 * all of them with one address (the local stub backend in tests and runs on this machine).
 */
object AFNetwork {
    const val URL_API = "https://api.streaming.example/"
    const val URL_CONTENT = "https://content.streaming.example/"
    const val URL_STATES = "https://states.streaming.example/"
    const val URL_SSO = "https://sso.account.example/"
    const val URL_ALLIN = "https://mobile-api.allin.com.br/"

    /**
     * System.getProperty gives null when the property is unset. It is read on each call, so only
     * services built after setting it use it.
     */
    private fun baseUrl(url: String): String = System.getProperty("cyvitia.backend") ?: url

    /**
     * The path is appended to whatever base is in effect, so an override address also gets
     * "allin/list".
     */
    @JvmStatic
    fun urlAllin(): String = baseUrl(URL_ALLIN) + "allin/list"

    /**
     * Same host as the factory without the token; only the client's isToken differs.
     */
    @JvmStatic
    fun <S> createAPIWithTokenService(serviceClass: Class<S>): S = create(serviceClass, URL_API, true)

    @JvmStatic
    fun <S> createAPIWithoutTokenService(serviceClass: Class<S>): S = create(serviceClass, URL_API, false)

    @JvmStatic
    fun <S> createServiceContentApi(serviceClass: Class<S>): S = create(serviceClass, URL_CONTENT, false)

    @JvmStatic
    fun <S> createServiceStates(serviceClass: Class<S>): S = create(serviceClass, URL_STATES, false)

    /**
     * isToken adds the bearer token, as the account calls made after a login need.
     */
    @JvmStatic
    fun <S> createServiceSSO(serviceClass: Class<S>, isToken: Boolean): S = create(serviceClass, URL_SSO, isToken)

    /**
     * A new Retrofit instance is built on every call, and services are not cached. Retrofit's
     * baseUrl throws unless the address ends in "/", and this applies to the override too.
     */
    private fun <S> create(serviceClass: Class<S>, url: String, isToken: Boolean): S =
        Retrofit.Builder()
            .baseUrl(baseUrl(url))
            .addConverterFactory(GsonConverterFactory.create())
            .client(UnsafeOkHttpClient.getUnsafeOkHttpClient(isToken))
            .build()
            .create(serviceClass)
}
