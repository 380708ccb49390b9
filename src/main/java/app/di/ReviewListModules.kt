/*
 * Registers the review list's use cases with Koin as factories, so every injection builds a fresh
 * instance. Each implementation's constructor arguments are resolved by type when it is created,
 * so each needs a binding in some loaded module.
 */
package app.di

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
import org.koin.core.module.Module
import org.koin.dsl.module

/** The review list. */
val reviewListModule: Module = module {
    // Unlike the other five, which take one argument, this one takes three injected dependencies;
    // a missing binding for any of them fails only when the use case is first requested.
    factory<ReviewListOnCreateUseCase> { ReviewListOnCreateUseCaseImpl(get(), get(), get()) }
    factory<ReviewListLoadUseCase> { ReviewListLoadUseCaseImpl(get()) }
    factory<ReviewListCursorUpdateUseCase> { ReviewListCursorUpdateUseCaseImpl(get()) }
    factory<ReviewListUpdateUseCase> { ReviewListUpdateUseCaseImpl(get()) }
    factory<ReviewListRatingUpdateUseCase> { ReviewListRatingUpdateUseCaseImpl(get()) }
    factory<ReviewListOnRewardContentsClickUseCase> { ReviewListOnRewardContentsClickUseCaseImpl(get()) }
}
