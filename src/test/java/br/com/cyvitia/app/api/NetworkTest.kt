/*
 * Exercises AFNetwork's services and UnsafeOkHttpClient's refresh on 401 against a StubBackend.
 * setUp resets MyApplication.countRefresh and UnsafeOkHttpClient.response401 because both are
 * process-wide and shared by every test. It also creates one account. login() stores that
 * account's token pair in UserData, and the service built with true reads UserData.TOKEN on each
 * request. The tests shorten the stub's token lifetime so the stored token expires, then check
 * that the call still returns 200 and that UserData.TOKEN has been replaced.
 */
package br.com.cyvitia.app.api

import backend.StubBackend
import br.com.cyvitia.app.MyApplication
import br.com.cyvitia.app.utils.UserData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/**
 * AFNetwork and UnsafeOkHttpClient against the stub backend: bearer token, refresh on 401 (again
 * on each expiry) and the refresh limit.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = StubBackend.start(0)
        System.setProperty("cyvitia.backend", backend.baseUrl())
        // Counts refresh attempts; a value left over from an earlier test would bring the limit
        // closer.
        MyApplication.countRefresh = 0
        UnsafeOkHttpClient.response401 = null
        backend.createAccount("ana@example.com", "Secret1!", "Ana Silva", "1990-05-01")
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("cyvitia.backend")
    }

    private fun login() {
        val body = """{"email":"ana@example.com","password":"Secret1!"}""".toRequestBody("application/json".toMediaType())
        val tokens = AFNetwork.createServiceSSO(ApiServices::class.java, false).loginSSO(body).execute().body()!!
        UserData.TOKEN = tokens["token"].asString
        UserData.REFRESH_TOKEN = tokens["refreshToken"].asString
    }

    private fun userData() = AFNetwork.createServiceSSO(ApiServices::class.java, true).getUserData().execute()

    @Test
    fun loginTokenReachesTokenOnlyCall() {
        login()
        val response = userData()
        assertEquals(200, response.code())
        assertEquals("ana@example.com", response.body()!!["email"].asString)
    }

    @Test
    fun expiredTokenIsRefreshedByTheAuthenticator() {
        // A lifetime of 1 makes the login token expire almost at once. The long lifetime set right
        // after applies to the token the refresh hands out, so that token stays valid for the
        // call.
        backend.setTokenLifetime(1)
        login()
        backend.setTokenLifetime(3_600_000)
        Thread.sleep(10)
        val expired = UserData.TOKEN
        assertEquals(200, userData().code())
        assertNotEquals(expired, UserData.TOKEN)
    }

    @Test
    fun threeExpiriesInARowAreRefreshedAndTheUserStaysLoggedIn() {
        // Every token, refreshed ones included, lives 3000, so each round's new token expires in
        // its turn. Three rounds check that a refresh still happens after earlier refreshes.
        backend.setTokenLifetime(3000)
        login()
        repeat(3) {
            val expired = UserData.TOKEN
            awaitExpiry(expired)
            assertEquals(200, userData().code())
            assertNotEquals(expired, UserData.TOKEN)
        }
    }

    /** Asks the backend itself (no refresh on the way) until it turns [token] away as expired. */
    private fun awaitExpiry(token: String) {
        // Polls with a bare HttpURLConnection so no authenticator refreshes the token, up to 100
        // tries 50 ms apart (about 5 s), before failing.
        repeat(100) {
            val conn = URL(backend.baseUrl() + "sso/user").openConnection() as HttpURLConnection
            conn.setRequestProperty("Authorization", "Bearer $token")
            if (conn.responseCode == 401) return
            Thread.sleep(50)
        }
        fail("the token did not expire")
    }

    @Test
    fun badTokenEndsIn401AfterTheRefreshLimit() {
        // Both tokens are rejected, so every refresh attempt fails, and the call keeps getting 401
        // until the limit is reached.
        UserData.TOKEN = "bad"
        UserData.REFRESH_TOKEN = "bad-refresh"
        assertEquals(401, userData().code())
        // The limit was reached: the authenticator reset its counter and gave up.
        assertEquals(0, MyApplication.countRefresh)
    }
}
