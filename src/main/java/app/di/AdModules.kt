package app.di

import app.ads2.AdViewProvider
import app.ads2.BannerAdProvider
import app.ads2.MaxBannerAdProvider
import app.ads2.MrecAdContainerManager
import org.koin.dsl.module

/**
 * Banner and MREC ad views shown by home, household and commodity screens.
 */
object AdModules {
    val adModule = module {
        factory<BannerAdProvider> { MaxBannerAdProvider() }
        factory<AdViewProvider> { get<BannerAdProvider>() }
        factory { MrecAdContainerManager() }
    }
}
