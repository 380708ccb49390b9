/*
 * Boots the application under Robolectric and prints on stdout what the launcher activity shows
 * and which screen it opens; it asserts nothing. start finds the launcher through the package
 * manager and loads its class by name, returning quietly if the class is absent. It then starts
 * ServerApp, sets the activity up, and polls for a started activity while idling the main looper.
 * printTexts walks the view tree for visible text. main runs the class through JUnitCore, outside
 * a build tool's test runner.
 */
package jp.cyrinix.code

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The app's start: launches the application and the manifest's launcher activity under
 * Robolectric, then prints what the screen shows and the screen it opens next.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        val name = launch.component!!.className
        // asSubclass throws if the named class is not an Activity, and only ClassNotFoundException
        // is caught.
        val activityClass = try {
            Class.forName(name).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            println("launcher: $name is not in the build yet")
            return
        }
        // The app talks to the server stand-in on this machine through its endpoint setting.
        network.ServerApp.start()
        println("server: ${stubs.server.Server.url()}")
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        var next = shadowOf(app).nextStartedActivity
        // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds, wait for the launcher
        // to start its next screen. nextStartedActivity is read once per round because reading
        // takes the recorded intent off the queue.
        for (i in 0 until 500) {
            if (next != null) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
            next = shadowOf(app).nextStartedActivity
        }
        println("screen: ${activity.javaClass.name}")
        activity.window?.decorView?.let { printTexts(it, "  ") }
        if (next == null) {
            println("opens: nothing yet")
        } else {
            // Each extra is printed by key with its value, and an intent without extras prints
            // nothing after the class name.
            println("opens: ${next.component?.className} ${next.extras?.keySet()?.associateWith { next.extras?.get(it) } ?: ""}")
        }
    }

    private fun printTexts(view: View, indent: String) {
        // Only shown TextViews with non-empty text are printed, and the indent stays the same at
        // every depth.
        if (view is TextView && view.isShown && view.text.isNotEmpty()) println("$indent${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            JUnitCore.main(StartApp::class.java.name)
        }
    }
}
