package app.di

import org.koin.core.module.Module
import org.koin.dsl.module
import overlay.OverlayController

/**
 * P01 plumbing of the third round: the overlay a screen attaches over its content (each screen
 * attaches its own).
 */
val p01fNavigationModule: Module = module {
    factory { OverlayController() }
}
