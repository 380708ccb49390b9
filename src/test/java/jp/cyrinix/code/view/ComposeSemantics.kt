package jp.cyrinix.code.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf

/** Reads a Compose screen's semantics tree under Robolectric (no compose ui-test here). */
private fun root(v: View): RootForTest? = when (v) {
    is RootForTest -> v
    is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { root(v.getChildAt(it)) }
    else -> null
}

/** Every Compose root of the screen, in the order [root] meets the first. */
private fun roots(v: View): List<RootForTest> = when (v) {
    is RootForTest -> listOf(v)
    is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
    else -> emptyList()
}

private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

/** Waits (main looper idled) until a node shows [text]; null if it never does. */
fun Activity.nodeWithText(text: String): SemanticsNode? {
    for (i in 0 until 200) {
        // Frames come from the choreographer, so the looper's clock moves on by a frame or more.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        val found = roots(window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        if (found != null) return found
        Thread.sleep(50)
    }
    return null
}

/** The node showing [text] in the latest dialog, once one shows (main looper idled). */
fun dialogNodeWithText(text: String): SemanticsNode? {
    for (i in 0 until 100) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        if (org.robolectric.shadows.ShadowDialog.getLatestDialog() != null) break
        Thread.sleep(50)
    }
    return roots(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
}

/** Every node of the screen, after the looper has run its frames. */
fun Activity.allNodes(): List<SemanticsNode> {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    return root(window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.let { nodes(it) }.orEmpty()
}

/**
 * Runs the layout pass that a Compose screen asks for, after it recomposes, by invalidating its view: on a
 * device the next draw runs it, but Robolectric never draws, so rows a screen adds or changes after its
 * first frame are measured and placed only by a touch (whose dispatch lays out first) or by this.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun Activity.layOut() {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    roots(window.decorView).forEach { it.measureAndLayoutForTest() }
}

/** Types [text] into the first text field of the screen. */
fun Activity.typeText(text: String) {
    shadowOf(Looper.getMainLooper()).idle()
    val field = root(window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.let { nodes(it) }
        .first { it.config.getOrNull(SemanticsActions.SetText) != null }
    field.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
    shadowOf(Looper.getMainLooper()).idle()
}

/** The nearest node at or above this one that holds a click action. */
fun SemanticsNode.clickable(): SemanticsNode {
    var node: SemanticsNode? = this
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    return node!!
}

/** Whether the clickable node holding this one is disabled. */
fun SemanticsNode.isDisabled(): Boolean = clickable().config.contains(SemanticsProperties.Disabled)

/** Clicks the nearest node at or above this one that holds a click action. */
fun SemanticsNode.click() {
    clickable().config[SemanticsActions.OnClick].action!!.invoke()
}

/** Waits (main looper idled) until a node is described as [description]; null if none ever is. */
fun Activity.nodeWithDescription(description: String): SemanticsNode? {
    for (i in 0 until 200) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        val found = roots(window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }
        if (found != null) return found
        Thread.sleep(50)
    }
    return null
}
