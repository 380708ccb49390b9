package app.di

import app.review.mvi.ReviewListViewModelImpl
import app.review.mvi.ReviewScreenViewModel
import app.review.mvi.ScreenStateHolder
import app.review.mvi.ScreenViewModel
import app.reviewlist.ReviewListCursorUpdateUseCase
import app.reviewlist.ReviewListCursorUpdateUseCaseImpl
import app.reviewlist.ReviewListLoadUseCase
import app.reviewlist.ReviewListLoadUseCaseImpl
import app.reviewlist.ReviewListOnCreateUseCase
import app.reviewlist.ReviewListOnCreateUseCaseImpl
import app.reviewlist.ReviewListOnRewardContentsClickUseCase
import app.reviewlist.ReviewListOnRewardContentsClickUseCaseImpl
import app.reviewlist.ReviewListRatingUpdateUseCase
import app.reviewlist.ReviewListRatingUpdateUseCaseImpl
import app.reviewlist.ReviewListUpdateUseCase
import app.reviewlist.ReviewListUpdateUseCaseImpl
import app.viewmodel.error.DefaultApiErrorHandler
import common.MutableAsyncResourceStateFlow
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** p07p: the review list. */
val p07pModule: Module = module {
    factory<ScreenStateHolder> { ReviewScreenViewModel() }
    factory<ReviewListOnCreateUseCase> { ReviewListOnCreateUseCaseImpl(get(), get(), get()) }
    factory<ReviewListLoadUseCase> { ReviewListLoadUseCaseImpl(get()) }
    factory<ReviewListCursorUpdateUseCase> { ReviewListCursorUpdateUseCaseImpl(get()) }
    factory<ReviewListUpdateUseCase> { ReviewListUpdateUseCaseImpl(get()) }
    factory<ReviewListRatingUpdateUseCase> { ReviewListRatingUpdateUseCaseImpl(get()) }
    factory<ReviewListOnRewardContentsClickUseCase> { ReviewListOnRewardContentsClickUseCaseImpl(get()) }
    viewModel<ScreenViewModel> {
        ReviewListViewModelImpl(
            get(), get(), get(), get(), get(), get(), get(), get(),
            MutableAsyncResourceStateFlow(false), get(), DefaultApiErrorHandler(get())
        )
    }
}
