package app.di

import app.shard.ShardResultView
import lannodex.LannoDexController
import org.koin.core.module.Module
import org.koin.dsl.module

/** p05r: home's shard result card and gacha start popup, each with its own MREC helper. */
val p05rModule: Module = module {
    factory { ShardResultView(get()) }
    factory { LannoDexController(get()) }
}
