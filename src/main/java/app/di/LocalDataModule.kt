/*
 * Declares two Koin factories, so each request builds a new loader. Both loaders take
 * QuestRecommendationRepository from the container, and resolving either one fails if that type
 * has no binding.
 */
package app.di

import app.repository.QuestRecommendationRepository
import app.usecase.lorvadex.LorvaDexLoadUseCase
import app.usecase.lorvadex.LorvaDexLoadUseCaseImpl
import app.usecase.questrecommend.DrameRixLoadUseCaseImpl
import app.usecase.questrecommend.RangeLoader
import org.koin.core.module.Module
import org.koin.dsl.module

val localDataModule = module {
    declareLocalData()
}

private fun Module.declareLocalData() {
    // Requests for LorvaDexLoadUseCase get a new LorvaDexLoadUseCaseImpl each time.
    factory<LorvaDexLoadUseCase> {
        LorvaDexLoadUseCaseImpl(
            questRecommendRepository = get<QuestRecommendationRepository>()
        )
    }
    // Requests for RangeLoader get DrameRixLoadUseCaseImpl. Both loaders here share
    // whatever QuestRecommendationRepository resolves to.
    factory<RangeLoader> {
        DrameRixLoadUseCaseImpl(
            questRecommendRepository = get<QuestRecommendationRepository>()
        )
    }
}
