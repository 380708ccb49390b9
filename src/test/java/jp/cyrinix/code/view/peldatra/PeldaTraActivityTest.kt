/*
 * Seeds one package photo for commodity 1003, opens the review image list for that commodity, and
 * follows the photo's detail event to the image pager's intent. The photo list is read from the
 * screen's view model through reflection. Both waits poll the main looper because loading and
 * navigation run asynchronously.
 */
package jp.cyrinix.code.view.peldatra

import android.content.Intent
import android.os.Looper
import app.reviewimage.PeldaTraState
import app.reviewimage.ReviewImageEvent
import app.reviewimage.UserViewModel
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.review.GalteLinScreenData
import jp.cyrinix.code.model.review.ReviewImageKind
import jp.cyrinix.code.model.review.ReviewKind
import jp.cyrinix.code.model.review.ShowReviewImageDetailKind
import jp.cyrinix.code.view.galtelin.GalteLinActivity
import jp.cyrinix.code.view.nodeWithText
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Earned

/** The review image list loads a commodity's package photos from the server; a photo's detail opens the image pager on it. */
@RunWith(RobolectricTestRunner::class)
class PeldaTraActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun packagePhotoOpensThePagerOnIt() {
        ServerApp.start()
        ServerApp.signIn("photo-" + System.nanoTime())
        // 1003 is the commodity id the screen is opened with, and the pager data must carry the
        // same id.
        Earned.photoReview(1003, "Green box", "https://img.invalid/box.jpg", 2)
        val activity = Robolectric.buildActivity(
            PeldaTraActivity::class.java,
            PeldaTraActivity.createIntent(RuntimeEnvironment.getApplication(), 1003),
        ).setup().get()
        assertNotNull(activity.nodeWithText("Package"))
        // The screen's own view model (lazy grid cells carry no semantics under Robolectric here).
        @Suppress("UNCHECKED_CAST")
        val viewModel = (PeldaTraActivity::class.java.getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(activity) as Lazy<UserViewModel>).value
        var state: PeldaTraState? = null
        // Polls up to 500 times with 10 ms sleeps until the package list reports SUCCESS; state
        // holds the last value read.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            state = viewModel.getState().value
            if (state?.packagePagingState == CodePagingState.SUCCESS) break
            Thread.sleep(10)
        }
        // single() also checks that exactly one package photo was loaded.
        val photo = state!!.packagePhotos.single()
        assertEquals("Green box", photo.comment)

        // The event is sent to the view model directly instead of by tapping a cell.
        viewModel.sendEvent(ReviewImageEvent.ShowReviewImageDetail(ReviewImageKind.PACKAGE, photo.id, ShowReviewImageDetailKind.PHOTO_CATALOG))
        var next: Intent? = null
        // Polls up to 200 times, about 2 s of sleeping, for the started intent.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity
            if (next != null) break
            Thread.sleep(10)
        }
        assertEquals(GalteLinActivity::class.java.name, next!!.component!!.className)
        // The extra must equal data built from the commodity id, the package kind and the photo's
        // id.
        assertEquals(GalteLinScreenData(1003, ReviewKind.PACKAGE, photo.id), next.getParcelableExtra<GalteLinScreenData>("data"))
    }
}
