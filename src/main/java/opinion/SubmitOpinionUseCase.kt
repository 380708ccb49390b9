package opinion

import jp.cyrinix.code.model.opinion.NewOpinion

/**
 * Sends an opinion from the opinion form. The form's view model calls it as a function.
 */
interface SubmitOpinionUseCase {
    suspend fun submitOpinion(opinion: NewOpinion)

    suspend operator fun invoke(opinion: NewOpinion) = submitOpinion(opinion)
}
