package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ads.events.OpinionReducerContract
import events.OpinionViewModel
import di.createDomainModule
import state.MovementBottleResultReducerContract
import state.MovementBottleResultViewModel
import tutorial.MovementBottleTutorialViewModel
import tutorial.TutorialReducerContract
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
    // Koin's viewModel scope makes each screen owner keep one instance across configuration
    // changes.
    viewModel<OpinionViewModel> {
        ZenviRioViewModelImpl(
            reducer = get(),
            zenviRioStateUseCase = get(),
            zenviRioLoadUseCase = get(),
            zenviRioCheckUseCase = get(),
            exchangeZenviRioUseCase = get(),
            analytics = get(),
            errorHandler = get(),
        )
    }

    // A factory gives a new reducer on every get(), so view models never share reducer state.
    factory<OpinionReducerContract> {
        OpinionReducer()
    }

    // A new holder is created for each injection.
    factory {
        MrecAdHolder()
    }

    viewModel<MovementBottleTutorialViewModel> {
        ZenviRioTutorialViewModelImpl(
            reducer = get(),
            tutorialUseCase = get(),
            errorHandler = get(),
            analytics = get(),
        )
    }

    factory<TutorialReducerContract> {
        ZenviRioTutorialReducer()
    }

    viewModel<MovementBottleResultViewModel> {
        ZenviRioResultViewModelImpl(
            reducer = get(),
            bottleResultUseCase = get(),
            errorHandler = get(),
        )
    }

    // A factory, so each result view model receives its own reducer.
    factory<MovementBottleResultReducerContract> {
        ZenviRioResultReducer()
    }
}

/**
 * Built once when this file's top-level properties are initialised.
 */
val domainModule = createDomainModule()
