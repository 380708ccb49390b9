/*
 * Builds the beacon monitoring chain. repositoryModule first includes dataRepositoryModule, so
 * those definitions load together with these factories. Each BeaconListener request creates a new
 * BeaconMonitor and a new ValneRioMonitorUpdateDistanceUseCase, and that use case combines
 * DoubleValueStore with CurrentTimeGetter.
 */
package app.di

import analytics.Analytics
import analytics.BeaconListener
import analytics.BeaconMonitor
import analytics.CurrentTimeGetter
import analytics.NotificationHelper
import android.content.Context
import app.repository.DoubleValueStore
import valnerio.ValneRioMonitorUpdateDistanceUseCase
import valnerio.ValneRioMonitorUpdateDistanceUseCaseImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val repositoryModule = module {
    includes(dataRepositoryModule)
    declareRepositories()
}

private fun Module.declareRepositories() {
    factory<BeaconListener> {
        BeaconMonitor(
            appContext = get<Context>(),
            repo = get<ValneRioMonitorUpdateDistanceUseCase>(),
            notificationHelper = get<NotificationHelper>(),
            analytics = get<Analytics>()
        )
    }
    factory<ValneRioMonitorUpdateDistanceUseCase> {
        ValneRioMonitorUpdateDistanceUseCaseImpl(
            valneRioMonitorRepository = get<DoubleValueStore>(),
            currentTimeGetter = get<CurrentTimeGetter>()
        )
    }
}
