/*
 * Checks that the application settings screen, built under Robolectric, shows its title and that
 * every radio group starts with its first option selected.
 */
package jp.cyrinix.code.view.applicationsettings

import androidx.compose.ui.semantics.SemanticsProperties
import jp.cyrinix.code.view.allNodes
import jp.cyrinix.code.view.nodeWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApplicationSettingsActivityTest {

    @After
    fun stopApp() {
        // Stops the global Koin context so the next test's activity can start it again from no
        // definitions.
        stopKoin()
    }

    @Test
    fun eachGroupStartsWithItsFirstOptionSelected() {
        val activity = Robolectric.buildActivity(ApplicationSettingsActivity::class.java).setup().get()
        assertNotNull(activity.nodeWithText("アプリ設定"))
        // Only nodes whose semantics carry the Selected property count as radio options, and their
        // values are read in tree order.
        val radios = activity.allNodes().filter { SemanticsProperties.Selected in it.config }
            .map { it.config[SemanticsProperties.Selected] }
        // Read as two groups of two options in tree order, true then false in each means each
        // group's first option is the selected one.
        assertEquals(listOf(true, false, true, false), radios)

    }
}
