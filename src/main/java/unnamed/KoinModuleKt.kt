/*
 * Builds a Koin module that binds three view model types to implementations and registers
 * factories for their reducers and an ad holder. Each constructor argument is resolved from the
 * container by get(), so every required type must be registered in a loaded module. domainModule
 * is created separately by createDomainModule.
 */
package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ads.events.OpinionReducerContract
import ads.events.MovementBottleViewModel as OpinionViewModel
import di.createDomainModule
import state.MovementBottomReducer as MovementBottleResultReducerContract
import state.MovementBottleResultViewModel
import movement.tutorial.ZenviRioTutorialViewModel as MovementBottleTutorialViewModel
import movement.tutorial.ZenviRioTutorialStore as TutorialReducerContract
import viewmodel.movementbottletutorial.ZenviRioTutorialReducer
import viewmodel.movementbottletutorial.ZenviRioTutorialViewModelImpl
import zenvirio.ZenviRioResultReducer
import zenvirio.ZenviRioResultViewModelImpl
import app.opinion.reducer.ZenviRioViewModelImpl
import app.opinion.reducer.OpinionReducer
import app.zenvirio.ui.MrecAdHolder

/**
 * UI module.
 */
val appModule: Module = module {
    // viewModel definitions give instances tied to the requesting owner's ViewModel lifecycle,
    // rather than a new one per lookup.
    viewModel<OpinionViewModel> {
        ZenviRioViewModelImpl(
            reducer = get(),
            onCreateUseCase = get(),
            loadUseCase = get(),
            waitHelper = get(),
            exchangeZenviRioUseCase = get(),
            fa = get(),
            error = get(),
        )
    }

    // factory creates a new instance on every resolution, so no two consumers share one reducer.
    factory<OpinionReducerContract> {
        OpinionReducer()
    }

    factory {
        MrecAdHolder()
    }

    viewModel<MovementBottleTutorialViewModel> {
        ZenviRioTutorialViewModelImpl(
            reducer = get(),
            rewardUseCase = get(),
            error = get(),
            fa = get(),
        )
    }

    factory<TutorialReducerContract> {
        ZenviRioTutorialReducer()
    }

    viewModel<MovementBottleResultViewModel> {
        ZenviRioResultViewModelImpl(
            reducer = get(),
            delayActionCreatorHelper = get(),
            error = get(),
        )
    }

    factory<MovementBottleResultReducerContract> {
        ZenviRioResultReducer()
    }
}

/**
 * Evaluated once, when this file's top-level properties are initialized.
 */
val domainModule = createDomainModule()
