/*
 * Shows a native ad in a Compose list row by hosting a plain Android FrameLayout in an
 * AndroidView, followed by a 1dp gray divider. createAdFrame fills the frame from the
 * StableAdContainer at once when it reports ready, or otherwise after the frame's first layout. In
 * that lazy path the created view is tagged, so NativeAdAttachListener can find it on detach and
 * hand it to the container's attach method.
 */
package app.commodityinfo

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ads2.StableAdContainer
import app.theme.compose.ColorTokens

@Composable
fun NativeAdListItem(
    nativeAdCreator : StableAdContainer,
    height : Int,               // Height of the AndroidView container in dp
    adViewType : Int,
    rewardImageUrl : String,
    showDivider : Boolean
){
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The factory runs only when the AndroidView is first created, and there is no update
        // block, so later changes to adViewType or rewardImageUrl do not rebuild the frame.
        AndroidView(
            factory = { ctx -> createAdFrame(nativeAdCreator, adViewType, rewardImageUrl, ctx) },
            modifier = Modifier
                .fillMaxWidth()
                .height(height.dp)
        )

        // The divider is drawn whether or not showDivider is set; the flag only decides if it is
        // inset by 16dp on each side.
        Divider(
            modifier = if (showDivider) Modifier.padding(horizontal = 16.dp) else Modifier,
            color = ColorTokens.gray200,
            thickness = 1.dp
        )
    }
}

private fun createAdFrame(
    nativeAdCreator: StableAdContainer,
    adViewType: Int,
    rewardImageUrl: String,
    context: Context
): FrameLayout {
    val frameLayout = FrameLayout(context)
        // In the ready case the view is added untagged, and no detach listener is registered.
        if (nativeAdCreator.isReady()) {
            frameLayout.addView(nativeAdCreator.createView(context, adViewType, rewardImageUrl))
        } else {
            // Set up layout listener
            frameLayout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                if (frameLayout.childCount == 0) {
                    // Posting defers the add until after the current layout pass. The childCount
                    // check stops layout changes that come after the ad is added from adding
                    // another one.
                    frameLayout.post {
                        val adView = nativeAdCreator.createView(context, adViewType, rewardImageUrl)
                        adView?.let {
                            it.tag = "nativeAdView"
                            frameLayout.addView(it)
                        }
                    }
                }
            }

            // Set up detach listener
            frameLayout.addOnAttachStateChangeListener(NativeAdAttachListener(frameLayout, nativeAdCreator))
        }

    return frameLayout
}

// Hands the tagged ad view back to its creator when the frame is detached
private class NativeAdAttachListener(
    private val layout: FrameLayout,
    private val nativeAdCreator: StableAdContainer
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {}
    override fun onViewDetachedFromWindow(v: View) {
        if (layout.childCount >= 1) {
            val adView = layout.findViewWithTag<View>("nativeAdView")
            nativeAdCreator.attach(adView)
        }
    }
}
