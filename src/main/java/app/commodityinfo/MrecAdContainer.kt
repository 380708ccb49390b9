/*
 * Hosts an MREC ad in Compose through an AndroidView that holds a FrameLayout, sized 300x250 dp
 * with a gray background. If the AdContainer is ready when the view is created, its view is added
 * at once. Otherwise the layout waits until a layout pass finds it empty, then posts the
 * create-and-add step, and an attach-state listener hands the tagged ad view back to the container
 * on detach.
 */
package app.commodityinfo

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ads2.AdContainer
import app.ads2.MrecUnit
import app.theme.compose.ColorTokens

@Composable
fun MrecAd(
    modifier: Modifier = Modifier,
    mrecCreator: AdContainer,
    mrecUnit: MrecUnit,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
    ) {
        // The factory runs when the AndroidView creates its view, not on each recomposition, so
        // the ready check and listener setup happen once per hosted layout.
        AndroidView(
            factory = { context ->
                createLayout(mrecCreator, context)
            },
            modifier = Modifier
                .height(250.dp)
                .width(300.dp)
                .background(color = ColorTokens.gray300)
        )
    }
}

private fun createLayout(
    mrecCreator: AdContainer,
    androidViewContext: Context
): FrameLayout {
    val layout: FrameLayout = FrameLayout(androidViewContext)
    // No listeners are registered in the ready case, so this layout never returns its ad view
    // through MrecAttachListener.
    if (mrecCreator.isReady()) {
        layout.addView(mrecCreator.createView(androidViewContext))
    } else {
        layout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            onLayoutChanged(layout, mrecCreator, androidViewContext)
        }
        layout.addOnAttachStateChangeListener(
            MrecAttachListener(
                layout = layout,
                mrecCreator = mrecCreator,
            )
        )
    }
    return layout
}

private fun onLayoutChanged(
    layout: FrameLayout,
    mrecCreator: AdContainer,
    context: Context,
) {
    if (layout.childCount == 0) {
        // Posting defers the add until after the current layout pass instead of changing the
        // hierarchy inside the layout callback.
        layout.post {
            attachCreatedView(mrecCreator, context, layout)
        }
    }
}

private fun attachCreatedView(
    mrecCreator: AdContainer,
    context: Context,
    layout: FrameLayout,
) {
    val mrecView = mrecCreator.createView(context)
    // On null the layout stays empty, so a later layout change tries again.
    if (mrecView != null) {
        // detach from any previous parent before adding
        (mrecView.parent as? ViewGroup)?.let {
            // addView throws if the child already has a parent, and a reused ad view may still sit
            // in an earlier layout.
            it.removeView(mrecView)
        }
        layout.addView(mrecView)
    }
}
