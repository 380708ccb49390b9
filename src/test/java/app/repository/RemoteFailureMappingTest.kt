/*
 * Checks how AppVersionRemoteDataStoreImpl turns failures from ApiService into the app's
 * exceptions, with no server and no Robolectric. A java.lang.reflect.Proxy implements ApiService
 * and fails every call with a chosen Throwable. An HTTP 409 must become the
 * ApiConflictException.INSTANCE singleton, and an IOException must become an ApiOfflineException.
 */
package app.repository

import api.ApiConflictException
import api.ApiOfflineException
import data.remote.AppVersionRemoteDataStoreImpl
import java.io.IOException
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import remote.ApiService
import retrofit2.HttpException
import retrofit2.Response

class RemoteFailureMappingTest {
    private fun serviceFailingWith(failure: Throwable): ApiService =
        Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, args ->
            // A suspend call fails through its continuation, as Retrofit's do.
            @Suppress("UNCHECKED_CAST")
            (args.last() as Continuation<Any?>).resumeWithException(failure)
            // Returning COROUTINE_SUSPENDED tells the caller that the result arrives through the
            // continuation, which already holds the failure.
            COROUTINE_SUSPENDED
        } as ApiService

    private fun failureOf(service: ApiService): Throwable = runBlocking {
        // exceptionOrNull()!! turns a call that unexpectedly succeeds into a NullPointerException.
        runCatching { AppVersionRemoteDataStoreImpl(service).getPublishedVersion() }.exceptionOrNull()!!
    }

    @Test
    fun conflictAnswerBecomesApiConflictAndLostConnectionBecomesOffline() {
        val conflict = HttpException(Response.error<Any>(409, "{}".toResponseBody()))
        assertSame(ApiConflictException.INSTANCE, failureOf(serviceFailingWith(conflict)))
        assertTrue(failureOf(serviceFailingWith(IOException("reset"))) is ApiOfflineException)
    }
}
