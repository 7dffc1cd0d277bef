/*
 * Defines a closed set of backend call outcomes: password presence, password validation, token
 * resend, email token, email token validation and RSA key. Each outcome has a success variant
 * holding the Retrofit Response with a Gson JsonObject body and a failure variant holding a
 * String, so consumers can cover all cases with an exhaustive when.
 */
package br.com.cyvitia.app.utils

import com.google.gson.JsonObject
import retrofit2.Response

sealed class BackendEventParental {
    //Password
    data class GetHasPasswordEvent(val response: Response<JsonObject>) : BackendEventParental()
    /**
     * Failure variants keep only a String, so the HTTP status and body aren't available on that
     * path.
     */
    data class FailGetHasPasswordData(val response: String) : BackendEventParental()
    data class ValidPasswordEvent(val response: Response<JsonObject>) : BackendEventParental()
    data class FailValidPasswordData(val response: String) : BackendEventParental()
    //ReToken
    data class ReSendTokenEvent(val response: Response<JsonObject>) : BackendEventParental()
    data class FailReSendTokenData(val response: String) : BackendEventParental()
    //Email Token
    data class TokenEmailEvent(val response: Response<JsonObject>) : BackendEventParental()
    data class FailTokenEmailData(val response: String) : BackendEventParental()
    //Email Valid
    data class ValidTokenEmailEvent(val response: Response<JsonObject>) : BackendEventParental()
    data class FailValidTokenEmailData(val response: String) : BackendEventParental()
    //RSA KEY
    data class RSADataEvent(val response: Response<JsonObject>) : BackendEventParental()
    data class FailRSAData(val response: String) : BackendEventParental()
}
