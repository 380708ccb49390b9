package app.di

import app.evsabex.presenter.CampaignDetailViewModel
import app.repository.CounterStore
import app.repository.SybeTraRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import sybetra.SybeTraViewModel

/** View models of home, quests and campaigns (joined through ViewModelModules.viewModelModule). */
val p05ViewModelModule: Module = module {
    viewModel { SybeTraViewModel(get<CounterStore>()) }
    viewModel { CampaignDetailViewModel(get(), get(), get(), get(), get()) }
}

/** Stores of home, quests and campaigns (joined through ViewModelModules.dataModule). */
val p05DataModule: Module = module {
    // The quest image pager's last index, kept in the preferences table.
    single<CounterStore> { SybeTraRepositoryImpl(get()) }
}
