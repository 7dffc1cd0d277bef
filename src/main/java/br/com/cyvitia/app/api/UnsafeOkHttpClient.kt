/*
 * Builds OkHttp clients that attach the stored bearer token, move failing calls from the primary
 * host to the backup host, and renew the token on a 401. getUnsafeOkHttpClient installs
 * onIntercept as an interceptor, plus an Authenticator that OkHttp calls on a 401. The
 * authenticator keeps response401 and MyApplication.countRefresh across all clients under a lock
 * on this object, so challenges are handled one at a time. A successful refresh stores the new
 * tokens in UserData and AppPreferences, and onIntercept reads them for later requests.
 */
package br.com.cyvitia.app.api

import android.util.Log

import br.com.cyvitia.app.MyApplication
import br.com.cyvitia.app.utils.AppPreferences
import br.com.cyvitia.app.utils.NoConnectivityException
import br.com.cyvitia.app.utils.UserData

import com.google.gson.Gson
import com.google.gson.JsonObject

import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import okhttp3.Authenticator
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONObject

object UnsafeOkHttpClient {
    /**
     * Previous challenged response, kept between authenticator calls so that a repeat of the same
     * status code can be counted.
     */
    var response401: Response? = null

    /**
     * Builds a new client on each call. isToken only decides whether onIntercept adds the
     * Authorization header; the refresh authenticator is installed either way.
     */
    @JvmStatic
    fun getUnsafeOkHttpClient(isToken: Boolean): OkHttpClient {
        try {
            val builder = OkHttpClient.Builder()

            val interceptor = Interceptor { chain -> onIntercept(chain, isToken) }


            val logging = HttpLoggingInterceptor()
            logging.level = setLevel()

            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            builder.writeTimeout(30, TimeUnit.SECONDS);

            builder.authenticator(object : Authenticator {
                override fun authenticate(route: Route?, response: Response): Request? {
                    return synchronized(this@UnsafeOkHttpClient) {

                    val incomeHost = route!!.address.url.host
                    val backupHost = "https://api2.streaming.example/".toHttpUrlOrNull()?.host
                    // Stop retrying once the same error repeats after two refresh attempts; a refresh
                    // that succeeds starts the count again
                    if (response401 == null) {
                        response401 = response
                    } else if (response401 != null && response401?.code == response.code) {
                        // Example: the first 401 is stored and its refresh sets countRefresh to 1.
                        // If that refresh is not 200, the retry gets 401 again, so it refreshes
                        // once more and the count becomes 2. The third 401 finds 2, resets both
                        // values and returns null, so the caller gets the 401.
                        if (MyApplication.countRefresh >= 2) {
                            response401 = null
                            MyApplication.countRefresh = 0
                            return null
                        }
                    }
                    // Challenges with no refresh token, or from the backup host or the other
                    // listed host, give up at once with null.
                    if (UserData.REFRESH_TOKEN.isNotEmpty() && !incomeHost.equals(backupHost, true) && !incomeHost.equals("https://mobile-api.allin.com.br".toHttpUrlOrNull()?.host, true)) {
                        val sentAuth = response.request.header("Authorization")
                        // This resend leaves countRefresh unchanged.
                        if (sentAuth != null && sentAuth != "Bearer ${UserData.TOKEN}") {
                            // The token was already replaced by another call; resend with the current one.
                            return response.request.newBuilder().header("Authorization", "Bearer ${UserData.TOKEN}").build()
                        }
                        val objParam: HashMap<String, String> = HashMap()
                        objParam["token"] = UserData.REFRESH_TOKEN
                        objParam["origin"] = "STREAMAPP"

                        // Counted before the call, so a refresh that fails or throws still uses up
                        // an attempt.
                        MyApplication.countRefresh++
                        val json: String = Gson().toJson(objParam)
                        val body: RequestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        // Runs synchronously while holding the lock, through a separate service
                        // from AFNetwork.createServiceSSO, so the challenged call waits until the
                        // refresh answers.
                        val refreshResponse: retrofit2.Response<JsonObject> = AFNetwork.createServiceSSO(ApiServices::class.java, false).refreshTokenSSO(body).execute()
                        if (refreshResponse.code() == 200) {
                            try {
                                // A 200 body without token or refreshToken throws here; the catch
                                // then returns null and leaves response401 and countRefresh set.
                                val resourceList = JSONObject(refreshResponse.body().toString())
                                val NEW_TOKEN = resourceList.getString("token")
                                val NEW_REFRESH_TOKEN = resourceList.getString("refreshToken")
                                UserData.refreshToken = false
                                UserData.TOKEN = NEW_TOKEN
                                UserData.REFRESH_TOKEN = NEW_REFRESH_TOKEN
                                AppPreferences.getInstance(MyApplication.context).setContent("token", NEW_TOKEN)
                                AppPreferences.getInstance(MyApplication.context).setContent("refreshToken", NEW_REFRESH_TOKEN)
                                response401 = null
                                MyApplication.countRefresh = 0
                                Log.d("REFRESH_TOKEN", "NEW_REFRESH_TOKEN")

                            } catch (e: Exception) {
                                return null
                            }
                        }
                        // Reached after a successful refresh and also after a non-200 one. In the
                        // non-200 case the old token is resent, and the counter above ends the
                        // loop.
                        return response.request.newBuilder().header("Authorization", "Bearer ${UserData.TOKEN}").method(response.request.method, response.request.body).build()
                    } else {
                        return null
                    }
                    }
                }
            })

            // The header interceptor runs first, so logging would see the Authorization header.
            // setLevel returns NONE, so nothing is logged.
            builder.addInterceptor(interceptor)
            builder.addInterceptor(logging)
            return builder.build()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    private fun setLevel(): HttpLoggingInterceptor.Level {
        return HttpLoggingInterceptor.Level.NONE
    }

    /**
     * UserData.TOKEN is read on each request, so later calls pick up tokens renewed by the
     * authenticator.
     */
    private fun onIntercept(chain: Interceptor.Chain, isToken: Boolean): Response {
        val originalRequest = chain.request()
        var request: Request? = null
        var response: Response? = null
        try {
            var backupUrl: String

            request = if (isToken) {
                originalRequest.newBuilder().header("Authorization", "Bearer ${UserData.TOKEN}").method(originalRequest.method, originalRequest.body).build()
            } else {
                originalRequest.newBuilder().method(originalRequest.method, originalRequest.body).build()
            }
            response = chain.proceed(request)
            // Server errors on the primary host are retried once on the backup host
            if (response.code >= 500 && request.url.host.equals("https://api.streaming.example/".toHttpUrlOrNull()?.host, true)) {
                backupUrl = "https://api2.streaming.example/"
                // Only the host changes; the scheme, path and query stay the same. The 5xx
                // response is closed before proceeding again to release it.
                val newUrl: HttpUrl = request.url.newBuilder().host(backupUrl.toHttpUrlOrNull()!!.host
                ).build()!!
                val newRequest: Request = request.newBuilder().url(newUrl).build()
                response.close()
                response = chain.proceed(newRequest)
            }
            return response
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
            if (request != null && request.url.host.equals("https://api.streaming.example/".toHttpUrlOrNull()?.host, true)) {
                val backupUrl = "https://api2.streaming.example/"
                val newUrl: HttpUrl = request.url.newBuilder().host(backupUrl.toHttpUrlOrNull()!!.host
                ).build()!!
                val newRequest: Request = request.newBuilder().url(newUrl).build()
                if (response != null) {
                    response.close()
                }
                return chain.proceed(newRequest)
            }
            throw NoConnectivityException()
        }
    }
}
