package app.di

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
 * Surveys: the image answer's preview and load, and the answers' submit.
 */
val h16Module: Module = module {
    factory<PreviewUseCase> { ImageAnswerPreviewUseCaseImpl(get(), get()) }
    factory<ImageLoadUseCase> { EnqueteImageLoader(get(), get()) }
    factory<EnqueteSubmitUseCase> { NewEnqueteSubmitUseCaseImpl(get(), get(), get()) }
    viewModel { SyveZaViewModel(get()) }
}
