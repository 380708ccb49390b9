package jp.cyrinix.code.view.applicationsettings

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ApplicationSettingsActivityTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    private fun composeRoot(view: View): ViewRootForTest? = when {
        view is ViewRootForTest -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun SemanticsNode.texts() = all().flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }

    @Test
    fun choosingAnOptionSelectsItOnlyInItsOwnGroup() {
        val activity = Robolectric.buildActivity(ApplicationSettingsActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val root = composeRoot(activity.window.decorView)!!
        fun nodes() = root.semanticsOwner.unmergedRootSemanticsNode.all()
        fun radios() = nodes().filter { SemanticsProperties.Selected in it.config }.map { it.config[SemanticsProperties.Selected] }

        assertTrue("アプリ設定" in root.semanticsOwner.unmergedRootSemanticsNode.texts())
        assertEquals(listOf(true, false, true, false), radios())

        val secondOfFirstGroup = nodes().first { SemanticsActions.OnClick in it.config && it.texts() == listOf("オプション2") }
        secondOfFirstGroup.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(false, true, true, false), radios())
    }
}
