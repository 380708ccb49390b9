package jp.cyrinix.code.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties

/** Reads a Compose screen's semantics tree (the unmerged one) from the activity's views. */
object ComposeNodes {
    private fun root(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    fun SemanticsNode.texts(): List<String> =
        all().flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }

    fun nodes(activity: Activity): List<SemanticsNode> =
        root(activity.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.all() ?: emptyList()

    fun texts(activity: Activity): List<String> = nodes(activity).flatMap {
        it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text }
    }

    /** Runs the main looper 100 ms ahead, so Compose's frames (posted with a delay) run too. */
    fun settle() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
    }
}
