/*
 * Wires the opinion feature as Koin factories. Each OpinionViewModel request builds a fresh
 * SubmitOpinionUseCase around the OpinionSubmitter binding.
 */
package app.di

import analytics.CrashReporter
import app.opinion.viewmodel.OpinionViewModel
import app.repository.OpinionSubmitter
import opinion.SubmitOpinionUseCase
import opinion.OpinionSubmitter as SubmitOpinionUseCaseImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val featureModule = module {
    declareFeatures()
}

private fun Module.declareFeatures() {
    factory<OpinionViewModel> {
        OpinionViewModel(
            submitUseCase = get<SubmitOpinionUseCase>(),
            fc = get<CrashReporter>()
        )
    }
    factory<SubmitOpinionUseCase> {
        // SubmitOpinionUseCaseImpl is an import alias for opinion.OpinionSubmitter, not the
        // app.repository.OpinionSubmitter that it is given.
        SubmitOpinionUseCaseImpl(
            opinionRepository = get<OpinionSubmitter>()
        )
    }
}
