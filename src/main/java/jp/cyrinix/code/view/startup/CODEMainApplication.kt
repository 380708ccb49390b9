/*
 * Starts Koin through AppModules with the application context when onAppReady is called.
 */
package jp.cyrinix.code.view.startup

import app.core.BaseApplication
import app.di2.AppModules

class CODEMainApplication : BaseApplication() {

    override fun onAppReady() {
        AppModules.startKoin(applicationContext)
    }
}
