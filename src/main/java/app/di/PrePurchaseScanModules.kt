/*
 * Registers the pre-purchase scan view model and the search results view model. Most of their use
 * cases are constructed inline inside each definition, so every view model instance gets its own
 * use case objects. The remaining arguments are resolved by type when the view model is created.
 */
package app.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The pre-purchase scan and the search results it opens. */
val prePurchaseScanModule: Module = module {
    // Argument order follows the constructor: one resolved value, seven inline use cases, then
    // three more resolved values.
    viewModel {
        app.purchase.PelriRenV3ViewModel(
            get(),
            app.purchase3.CameraStateUseCaseImpl(get(), get()),
            app.purchase3.ToggleCameraUseCaseImpl(get()),
            app.purchase3.PelriRenOnDecodeResultUseCase(get(), get(), get(), get(), get(), get(), get()),
            app.purchase3.PelriRenV3OnCommodityRegisterUseCaseImpl(get()),
            app.purchase3.PelriRenV3OnChooseCommodityResultUseCaseImpl(get(), get(), get()),
            app.purchase3.CommoditySearchUseCaseImpl(get()),
            app.purchase3.SetPreferenceUseCaseImpl(get()),
            get(), get(), get(),
        )
    }
    viewModel {
        app.search.SearchResultViewModel(
            get(), get(),
            searchresult.SearchResultOnMaxFailedToLoadUseCaseImpl(get()),
            searchresult.SearchResultOnRewardContentsClickUseCaseImpl(get()),
            get(), get(),
        )
    }
}
