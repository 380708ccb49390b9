/*
 * Calls DeepLinkParser.parseDeepLinkString on fixed strings and compares the DeepLink it returns.
 */
package app.mapper

import jp.cyrinix.code.model.DeepLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkParserTest {

    // The application starts Koin for every test; each test ends it again.
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun typeParameterChoosesTheScreenWhateverTheHost() {
        assertEquals(
            DeepLink.QuestDetail(42L),
            DeepLinkParser.parseDeepLinkString("https://any.example/path?type=quest_detail&quest_id=42"),
        )
        assertEquals(DeepLink.PointHistory, DeepLinkParser.parseDeepLinkString("app://x?type=point_history"))
    }

    @Test
    fun unknownTypeOrMissingQuestIdGivesNoLink() {
        assertNull(DeepLinkParser.parseDeepLinkString("app://x?type=no_such_screen"))
        assertNull(DeepLinkParser.parseDeepLinkString("app://x?type=quest_detail"))
    }
}
