package app.di

import org.koin.core.module.Module
import org.koin.dsl.module
import overlay.OverlayController

/**
 * The overlay a screen attaches over its content (each screen
 * attaches its own).
 */
val overlayNavigationModule: Module = module {
    factory { OverlayController() }
}
