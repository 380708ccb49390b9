package app.di

import app.mivetor.MiveTorViewModel
import app.popup2.BackLightView
import app.popup2.DelayedClick
import jp.cyrinix.code.view.mivetor.BonusEggManager
import jp.cyrinix.code.view.mivetor.MiveTorAnimator
import jp.cyrinix.code.view.mivetor.MiveTorView
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** The bonus egg screen and the barcode-chance tutorial: eggs, back light, delayed click, view model. */
val bonusEggModule: Module = module {
    factory<MiveTorView> { BonusEggManager() }
    factory<BackLightView> { MiveTorAnimator() }
    factory { DelayedClick() }
    viewModel { MiveTorViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
