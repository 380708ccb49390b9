/*
 * Registers several survey pieces: the image answer's preview, load and submit use cases, and the
 * point log screen's reducer, load use case and view model. It also registers SyveZa's view model
 * and the egg message helper. Factories are rebuilt per injection, and view models are kept per
 * owner.
 */
package app.di

import app.pointhistory2.LoadUseCase
import app.pointhistory2.SyneLorLoadUseCaseImpl
import app.pointlog.store.BaseViewModel
import app.pointlog.store.PointLogReducer
import app.pointlog.store.PointLogStore
import app.pointlog.store.SyneLorViewModelImpl
import app.viewmodel.error.DefaultApiErrorHandler
import enquete.EnqueteImageLoader
import enquete.ImageLoadUseCase
import enquete2.EnqueteSubmitUseCase
import enquete2.NewEnqueteSubmitUseCaseImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import syveza.SyveZaViewModel
import usecase.imagepreview.ImageAnswerPreviewUseCaseImpl
import usecase.imagepreview.PreviewUseCase

/**
 * Surveys: the image answer's preview and load, and the answers' submit; the point logs of a
 * message; the egg message.
 */
val surveyModule: Module = module {
    factory<PreviewUseCase> { ImageAnswerPreviewUseCaseImpl(get(), get()) }
    factory<ImageLoadUseCase> { EnqueteImageLoader(get(), get()) }
    factory<EnqueteSubmitUseCase> { NewEnqueteSubmitUseCaseImpl(get(), get(), get()) }
    viewModel { SyveZaViewModel(get()) }
    // Bound as a factory, so each resolution gets its own reducer rather than a shared store.
    factory<PointLogStore> { PointLogReducer() }
    factory<LoadUseCase> { SyneLorLoadUseCaseImpl(get(), get()) }
    // Named by fully qualified class, and injectable only by that concrete type.
    factory { app.popup2.TamagoMessageHelper(get()) }
    // Registered under app.pointlog.store's BaseViewModel, a different type from the one the
    // server-busy module registers.
    viewModel<BaseViewModel> { SyneLorViewModelImpl(get(), get(), get(), DefaultApiErrorHandler(get())) }
}
