package app.di

import app.search.SearchResultViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import searchresult.PendingSearchLoader
import searchresult.SearchConditionLoader
import searchresult.SearchResultOnMaxFailedToLoadUseCaseImpl
import searchresult.SearchResultOnRewardContentsClickUseCaseImpl

/** p07o: the commodity search result. */
val p07oModule: Module = module {
    factory<PendingSearchLoader> { SearchResultOnMaxFailedToLoadUseCaseImpl(get()) }
    factory<SearchConditionLoader> { SearchResultOnRewardContentsClickUseCaseImpl(get()) }
    viewModel { SearchResultViewModel(get(), get(), get(), get(), get(), get()) }
}
