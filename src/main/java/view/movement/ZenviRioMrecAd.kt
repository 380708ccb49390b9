/*
 * Shows an MREC ad from an AdContainer inside a 300×250 dp AndroidView on a gray background,
 * centered horizontally. If the container is ready when the FrameLayout is built, its view is
 * added at once. Otherwise a layout-change listener retries after layout passes while the frame is
 * empty, and an attach-state listener hands the tagged ad view back to the container on detach.
 */
package view.movement

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ads2.AdContainer
import app.ads2.MrecUnit
import app.theme.compose.ColorTokens

@Composable
internal fun ZenviRioMrecAd(
    modifier: Modifier = Modifier,
    mrecCreator: AdContainer,
    mrecUnit: MrecUnit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The factory runs once per AndroidView instance, so readiness is checked only at
        // creation; an ad that becomes ready later arrives through the listeners.
        AndroidView(
            factory = { androidViewContext: Context ->
                createMrecLayout(mrecCreator, androidViewContext)
            },
            modifier = Modifier
                .height(250.dp)
                .width(300.dp)
                .background(ColorTokens.gray300)
        )
    }
}

private fun createMrecLayout(
    mrecCreator: AdContainer,
    androidViewContext: Context,
): FrameLayout {
    val mrecLayout = FrameLayout(androidViewContext)
    // On this ready path no listeners are registered, so no detach hand-back happens for the view
    // added here.
    if (mrecCreator.isReady()) {
        mrecLayout.addView(mrecCreator.createView(androidViewContext))
    } else {
        // Runs after layout passes; the bounds are passed along but onLayoutChanged ignores them
        // and only checks whether the frame is still empty.
        mrecLayout.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onLayoutChanged(
                mrecLayout,
                mrecCreator,
                androidViewContext,
                view,
                left,
                top,
                right,
                bottom,
                oldLeft,
                oldTop,
                oldRight,
                oldBottom
            )
        }
        mrecLayout.addOnAttachStateChangeListener(
            MrecAttachListener(mrecLayout, mrecCreator)
        )
    }
    return mrecLayout
}

private fun onLayoutChanged(
    mrecLayout: FrameLayout,
    mrecCreator: AdContainer,
    androidViewContext: Context,
    view: View,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    oldLeft: Int,
    oldTop: Int,
    oldRight: Int,
    oldBottom: Int,
) {
    // 既にAdViewが追加されている場合は処理しない
    if (mrecLayout.childCount == 0) {
        // Adding is deferred with post so it runs after the current layout callback returns.
        mrecLayout.post {
            attachMrecView(mrecCreator, androidViewContext, mrecLayout)
        }
    }
}

private fun attachMrecView(
    mrecCreator: AdContainer,
    androidViewContext: Context,
    mrecLayout: FrameLayout,
) {
    // 広告ビューを取得
    val reused = mrecCreator.createView(androidViewContext)
    // A null result leaves the frame empty, so a later layout pass tries again.
    if (reused != null) {
        // 既存の親から外してから新しいレイアウトに追加する
        (reused.parent as? ViewGroup)?.removeView(reused)
        // addView throws IllegalStateException for a child that still has a parent, hence the
        // removal just above.
        mrecLayout.addView(reused)
    }
}
