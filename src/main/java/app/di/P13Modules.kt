package app.di

import app.preference.CodePreferenceManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The settings screens inject the preference manager by its own class.
 */
val p13Module: Module = module {
    single<CodePreferenceManager> { CodePreferenceManager(androidContext()) }
}
