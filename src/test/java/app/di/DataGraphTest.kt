/*
 * Checks the repositories as the application's generated component wires them, against one stub
 * server shared by every test in the class. Each test starts signed out. Tests that need a user
 * sign in a phone number not used before, by requesting a code and confirming the one the stub
 * recorded. The cases cover saved tokens, logout, a refresh after the stub expires access tokens,
 * the server's field error for a wrong password, a catalogue lookup and the upload of a search
 * term.
 */
package app.di

import app.auth.AuthRepository
import app.profile2.MovieRepository
import app.profile2.ProfileRepository
import app.profile2.SearchHistoryRepository
import app.session.SessionStore
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import uz.nirvanatv.app.App
import uz.nirvanatv.app.domain.model.AuthResult

/** The repositories as the Application's graph joins them, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class DataGraphTest {
    /**
     * The stub lives for the whole class, so its state, including users created by earlier tests,
     * carries over between tests.
     */
    companion object {
        lateinit var stub: StubServer
        /**
         * Appended to the phone prefix and incremented on each sign-in: the first gives
         * +998905550000, the next +998905550001, so each number is new to the stub.
         */
        var phones = 0

        @JvmStatic
        @BeforeClass
        fun startStub() {
            stub = StubServer.start(0)
            // Set before any test obtains a repository from the graph.
            System.setProperty("api.base.url", stub.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopStub() = stub.stop()
    }

    /**
     * Each access fetches from the providers again, and the values are not cached in fields.
     */
    private val graph get() = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponentImpl
    private val auth get() = graph.authRepositoryProvider.get() as AuthRepository
    private val session get() = graph.sessionStoreProvider.get() as SessionStore

    /**
     * Clears tokens left by an earlier test, because the stub and the app persist across tests.
     */
    @Before
    fun signedOut() = runBlocking { session.clear() }

    /** Signs a new phone in with the code the server sent to it. */
    private fun signIn(): AuthResult = runBlocking {
        val phone = "+99890555000" + phones++
        assertTrue(auth.loginByPhone(phone) is AuthResult.FieldErrors)
        auth.confirmCode(phone, stub.lastOtp(phone))
    }

    @Test
    fun phoneLoginSavesTheTokens() {
        // isNew is true because the counter gives a number the stub has not seen.
        assertEquals(AuthResult.Success(isNew = true), signIn())
        assertNotNull(session.getAccessToken())
        assertNotNull(session.getRefreshToken())
        assertNotNull(session.getUserId())
    }

    @Test
    fun logoutSignsTheSessionOut() {
        signIn()
        runBlocking { auth.logout() }
        assertNull(session.getAccessToken())
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheCallGoesThrough() {
        signIn()
        val expired = session.getAccessToken()
        // The stored token is now refused by the stub. The profile call must refresh it and retry,
        // and it succeeds only if the retry uses the new token.
        stub.expireAccessTokens()
        val profiles = runBlocking { (graph.profileRepositoryProvider.get() as ProfileRepository).getProfiles() }
        assertEquals(listOf("Профиль"), profiles.getOrThrow().map { it.name })
        assertNotEquals(expired, session.getAccessToken())
        assertTrue(stub.requests().any { it.path() == "/api/v1/login/refresh-api-token" })
    }

    @Test
    fun aWrongPasswordGivesTheServersFieldError() {
        val result = runBlocking { auth.login("user@example.com", "wrong1") }
        assertEquals(AuthResult.FieldErrors(mapOf("login" to listOf("Неверный логин или пароль")), "Неверный логин или пароль"), result)
    }

    @Test
    fun aMovieComesFromTheCatalogue() {
        val movie = runBlocking { (graph.movieRepositoryProvider.get() as MovieRepository).getMovie(101) }
        assertEquals("Тихая гавань", movie.getOrThrow().title)
    }

    @Test
    fun aSearchIsRecordedOnTheServer() {
        signIn()
        val history = runBlocking { (graph.searchHistoryRepositoryProvider.get() as SearchHistoryRepository).recordSearch("гавань") }
        // pendingUpload false means the term reached the server, which the PUT below confirms.
        assertEquals(listOf("гавань" to false), history.map { it.term to it.pendingUpload })
        assertTrue(stub.requests().any { it.method() == "PUT" && it.path() == "/api/v1/search/history" })
    }
}
