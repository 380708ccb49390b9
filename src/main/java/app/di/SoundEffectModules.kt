package app.di

import analytics.SoundEffectPlayer
import org.koin.core.module.Module
import org.koin.dsl.module

/** The barcode read screen: the sound player its added-item popup plays. */
val soundEffectModule: Module = module {
    single { SoundEffectPlayer(get()) }
}
