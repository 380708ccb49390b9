/*
 * Opens the AppLovin SDK's mediation debugger for the given context.
 */
package app.ads2

import android.content.Context
import com.applovin.sdk.AppLovinSdk

object MediationDebugger {
    fun showMediationDebugger(context: Context) {
        AppLovinSdk.getInstance(context).showMediationDebugger()
    }
}
