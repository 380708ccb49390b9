/*
 * Stores two package-photo reviews of commodity 4901 through ReviewRepository. It then opens the
 * review image pager on the review with server id 7 and checks that its comment and reviewer line
 * are on screen.
 */
package jp.cyrinix.code.view.galtelin

import app.data.local.ReviewRepository
import app.db.entity.LocalUserReview
import java.util.Date
import jp.cyrinix.code.model.review.GalteLinScreenData
import jp.cyrinix.code.model.review.ReviewKind
import jp.cyrinix.code.view.nodeWithText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The review image pager opens on the selected package-photo review and shows its comment and reviewer. */
@RunWith(RobolectricTestRunner::class)
class GalteLinActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Both leading id fields take serverId, and the image URL is built from it; the reviews differ
     * only in comment, sex id and address1 id.
     */
    private fun review(serverId: Long, comment: String, sexId: Int, address1Id: Int) = LocalUserReview(
        serverId, serverId, false, 4901L, comment, 0, null, 30, sexId, address1Id, 4.0,
        "https://img.invalid/$serverId.jpg", ReviewKind.PACKAGE, Date(0),
    )

    @Test
    fun opensOnTheSelectedReview() {
        runBlocking {
            GlobalContext.get().get<ReviewRepository>().appendReviews(
                4901L,
                listOf(review(5, "Plain box", 2, 1), review(7, "Lovely package", 3, 13)),
                ReviewKind.PACKAGE,
            )
        }
        // The screen data's last value, 7L, selects the second stored review, so the pager must
        // open on it rather than on the first.
        val intent = GalteLinActivity.createIntent(RuntimeEnvironment.getApplication(), GalteLinScreenData(4901L, ReviewKind.PACKAGE, 7L))
        val activity = Robolectric.buildActivity(GalteLinActivity::class.java, intent).setup().get()
        assertNotNull(activity.nodeWithText("Lovely package"))
        // The reviewer line is built from review 7's age of 30, sex id 3 and address1 id 13.
        assertNotNull(activity.nodeWithText("30 years old / Female / 東京都"))
    }
}
