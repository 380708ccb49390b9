/*
 * Reads the recommended quests into a result before clearing the repository's recommendations.
 * Swapping the two calls would return whatever the repository holds after clearing.
 */
package app.usecase.lorvadex

import app.repository.QuestRecommendationRepository

class LorvaDexLoadUseCaseImpl(private val questRecommendRepository: QuestRecommendationRepository)
	: LorvaDexLoadUseCase
{
	override suspend fun execute(): LorvaDexLoadUseCaseResult {
		val result = LorvaDexLoadUseCaseResult(
			recommendedQuests = questRecommendRepository.fetchRecommendedQuests()
		)

		questRecommendRepository.clearRecommendations()

		return result
	}
}
