/*
 * Registers the app's core services in one Koin module. coreModule only calls declareCore, and
 * every binding there is a single, so Koin builds each one on first request and returns that same
 * instance afterwards. Bindings that need a Context take it from androidContext(), so the Android
 * context must be set when Koin starts. The CodeApiCallPlayer single resolves the
 * ConnectionLocalDataStore single, so both share one store.
 */
package app.di

import analytics.ApiLevelGetter
import analytics.ApiLevelProviderImpl
import analytics.CalendarRangeProvider
import analytics.DefaultSexProvider
import analytics.LabelListener
import analytics.NoOpLabelListener
import analytics.SexProvider
import analytics.TimeZoneRangeProvider
import analytics.getTokyoTimeZone
import analytics.UriParser
import analytics.AndroidUriParser
import api.CodeApiCallPlayer
import api.CodeApiCallPlayerImpl
import app.config.AppConfig
import app.config.TextProvider
import app.config.UserAgentProvider
import app.data.local.ApiCallLogStore
import app.data.local.Session as ConnectionLocalDataStore
import app.data.local.ConnectionRemoteDataStore
import app.data.local.NoOpSync
import app.data.local.Syncable
import app.preference.CodePreferenceManager
import app.preference.PreferenceStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val coreModule = module {
    declareCore()
}

private fun Module.declareCore() {
    // PreferenceStore gets its own instance, separate from the CodePreferenceManager single below.
    single<PreferenceStore> {
        CodePreferenceManager(
            context = androidContext()
        )
    }
    single<CodePreferenceManager> {
        CodePreferenceManager(
            context = androidContext()
        )
    }
    single<LabelListener> {
        NoOpLabelListener()
    }
    single<UriParser> {
        AndroidUriParser()
    }
    single<Syncable> {
        // The choice is made once, when Syncable is first resolved: debugMode true yields
        // ApiCallLogStore, otherwise NoOpSync. Changing debugMode later leaves the held instance
        // as it is.
        if (AppConfig.debugMode) {
            ApiCallLogStore(
                context = androidContext()
            )
        } else {
            NoOpSync()
        }
    }
    single<ApiLevelGetter> {
        ApiLevelProviderImpl()
    }
    single<ConnectionLocalDataStore> {
        ConnectionRemoteDataStore(
            context = androidContext()
        )
    }
    single<CodeApiCallPlayer> {
        CodeApiCallPlayerImpl(
            codePreferenceManager = get<ConnectionLocalDataStore>()
        )
    }
    single<CalendarRangeProvider> {
        TimeZoneRangeProvider(
            timeZone = getTokyoTimeZone()
        )
    }
    single<SexProvider> {
        DefaultSexProvider()
    }
    single<TextProvider> {
        UserAgentProvider(
            config = AppConfig
        )
    }
}
