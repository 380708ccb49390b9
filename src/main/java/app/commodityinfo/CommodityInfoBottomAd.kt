/*
 * Shows a divider above an adaptive banner ad that spans the full screen width, hosting a classic
 * Android View inside Compose. The provider's measure call returns the banner height in dp for the
 * current screen width. That height sizes the AndroidView slot and, converted to pixels, the
 * fallback view. createAdView asks the provider for the ad view and, when it returns null, uses an
 * empty View of the same size so the slot keeps its space.
 */
package app.commodityinfo

import android.content.Context
import android.util.SizeF
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ads2.AdUnit
import app.ads2.AdViewProvider
import app.theme.compose.ColorTokens

@Composable
fun CommodityInfoBottomAd(
    adaptiveBannerCreator: AdViewProvider,
    adaptiveBannerUnit: AdUnit,
) {
    val androidViewContext = LocalContext.current
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val adHeight = adaptiveBannerCreator.measure(androidViewContext, screenWidth)
    val density = LocalDensity.current
    // Both sides are converted from dp to pixels, so 360dp wide at density 3.0 gives 1080px.
    val adSize =
        SizeF(
            density.run { screenWidth.dp.toPx() },
            density.run { adHeight.dp.toPx() },
        )

    Column(modifier = Modifier.fillMaxWidth()) {
        Divider()
        // The factory runs once when the view is created, so later changes to the width or height
        // do not create a new ad view.
        AndroidView(
            factory = {
                createAdView(
                    adaptiveBannerCreator,
                    screenWidth,
                    adaptiveBannerUnit,
                    adSize,
                    it,
                )
            },
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(adHeight.dp)
                    .background(ColorTokens.gray100),
        )
    }
}

private fun createAdView(
    adViewProvider: AdViewProvider,
    screenWidth: Int,
    adUnit: AdUnit,
    adSize: SizeF,
    androidViewContext: Context,
) = adViewProvider.createView(androidViewContext, screenWidth, adUnit)
    ?: View(androidViewContext)
        .apply {
            // Float pixel sizes are truncated to whole pixels for the layout params.
            layoutParams =
                ViewGroup.LayoutParams(
                    adSize.width.toInt(),
                    adSize.height.toInt(),
                )
        }
