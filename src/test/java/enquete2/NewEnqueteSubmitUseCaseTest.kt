/*
 * Checks EnqueteSubmitUseCase against ServerApp, with Koin's image processor replaced by one that
 * records the bitmaps it converts. First, a direct OkHttp call gives the signed-in profile a sex
 * and a birth date. The answers then hold an empty list for a1, one choice for a2 and a bitmap for
 * a3_31. Submission must fail with an ApiException about question 1, yet the bitmap must already
 * have been converted once.
 */
package enquete2

import analytics.StillImageProcessor
import android.graphics.Bitmap
import api.ApiException
import kotlinx.coroutines.runBlocking
import network.ServerApp
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import stubs.server.Server

/** A survey's answers go to the server; an image answer is uploaded first; an unanswered required question is refused. */
@RunWith(RobolectricTestRunner::class)
class NewEnqueteSubmitUseCaseTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun imageIsUploadedAndAnEmptyRequiredAnswerIsRefused() {
        val converted = mutableListOf<Bitmap>()
        // A processor that records what it is handed, in place of the OpenCV one.
        loadKoinModules(module {
            single<StillImageProcessor> {
                object : StillImageProcessor {
                    /**
                     * Byte paths pass their input through unchanged; decodeToBitmap fails if it is
                     * ever called.
                     */
                    override suspend fun processToJpeg(bytes: ByteArray, rotate: Boolean, size: Int) = bytes
                    override suspend fun shrink(bytes: ByteArray, maxSide: Int, quality: Int) = bytes
                    /**
                     * Each bitmap handed over is recorded and converted to three zero bytes.
                     */
                    override suspend fun bitmapToJpeg(bitmap: Bitmap) = ByteArray(3).also { converted += bitmap }
                    override suspend fun decodeToBitmap(bytes: ByteArray, size: Int) = error("not used")
                }
            }
        })
        ServerApp.start()
        val token = ServerApp.signIn("enquete")
        // Posts JSON with the access-token header; the response is closed without being checked.
        OkHttpClient().newCall(
            Request.Builder().url(Server.url() + "v1/my/profile/update_part").header("x-rni-access-token", token)
                .post("""{"sex_id":1,"born_at":"1990-01-01"}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        val submit = GlobalContext.get().get<EnqueteSubmitUseCase>()
        val photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)

        // runCatching captures the thrown exception instead of letting it fail the test at once.
        val error = runCatching {
            runBlocking { submit.execute(mapOf("enquete_id" to 5001, "a1" to listOf<Int>(), "a2" to listOf(21), "a3_31" to photo)) }
        }.exceptionOrNull()
        // error.toString() as the message shows what was thrown if it is not an ApiException.
        assertTrue(error.toString(), error is ApiException)
        assertEquals("question 1 is not answered", error!!.message)
        // The photo was converted before the submission was refused.
        assertEquals(listOf(photo), converted)
    }
}
