/*
 * Helpers for Android 15 and later that draw an activity edge to edge and let two layout views
 * stand in for the status bar and navigation bar backgrounds. Call prepareWindowForEdgeToEdge
 * before setContentView, then prepareRootViewForEdgeToEdge with the inflated root, because the
 * inset listener looks up views that must already exist.
 */
@file:JvmName("ActivityLayoutHelperKt")

package jp.valnerio.activity

import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.res.ids.ViewIds

/**
 * Sizes the status bar and navigation bar background views from the system bar insets.
 */
fun AppCompatActivity.prepareRootViewForEdgeToEdge(root: View) {
    // Below this API level no listener is set, so both background views keep the heights from
    // their layout.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        root.setOnApplyWindowInsetsListener { _, insets ->
            findViewById<View>(ViewIds.statusBarBackground)!!.layoutParams.height =
                insets.getInsets(WindowInsets.Type.systemBars()).top
            findViewById<View>(ViewIds.navigationBarBackground)!!.layoutParams.height =
                insets.getInsets(WindowInsets.Type.systemBars()).bottom
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
    }
}

/**
 * Prepares the Activity window for Edge-to-Edge mode.
 */
fun AppCompatActivity.prepareWindowForEdgeToEdge() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setNavigationBarContrastEnforced(true)

        WindowInsetsControllerCompat(window, window.decorView).apply {
            // Status Bar: FALSE (WHITE) or TRUE (BLACK)
            isAppearanceLightStatusBars = false
            // Navigation Bar: FALSE (WHITE) or TRUE (BLACK)
            isAppearanceLightNavigationBars = false
        }

        // The cutout mode lets the content extend into display cutout areas on every edge.
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}

fun AppCompatActivity.setUpActionBar(@IdRes viewId: Int) {
    // On older versions no toolbar is installed, so supportActionBar stays whatever the theme
    // provides.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        this.setSupportActionBar(findViewById<Toolbar>(viewId))
    }
}
