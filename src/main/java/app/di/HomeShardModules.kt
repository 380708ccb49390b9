package app.di

import app.shard.ShardResultView
import lannodex.LannoDexController
import org.koin.core.module.Module
import org.koin.dsl.module

/** Home's shard result card and gacha start popup, each with its own MREC helper. */
val homeShardModule: Module = module {
    factory { ShardResultView(get()) }
    factory { LannoDexController(get()) }
}
