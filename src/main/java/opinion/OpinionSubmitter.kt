/*
 * Implements SubmitOpinionUseCase by passing each opinion straight to the repository; an
 * IOException from the repository reaches the caller unchanged.
 */
package opinion

import app.repository.OpinionRepository
import java.io.IOException
import jp.cyrinix.code.model.opinion.NewOpinion

class OpinionSubmitter(
    private val opinionRepository: OpinionRepository,
) : SubmitOpinionUseCase {
    @Throws(IOException::class)
    override suspend fun submitOpinion(opinion: NewOpinion) {
        opinionRepository.submitOpinion(opinion)
    }
}
