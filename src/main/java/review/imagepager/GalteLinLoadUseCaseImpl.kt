/*
 * Loads the reviews for a commodity and kind, and pairs them with the position of one requested
 * review for an image pager. execute returns a cold flow that subscribes to the repository only
 * when it is collected. Each list the repository emits goes through GalteLinFlowCollector and
 * becomes exactly one GalteLinLoadUseCaseResult downstream.
 */
package review.imagepager

import app.repository.ReviewRepository
import jp.cyrinix.code.model.review.ReviewKind
import jp.cyrinix.code.model.review.UserReview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GalteLinLoadUseCaseImpl(
    private val commodityInfoRepository: ReviewRepository
) : GalteLinLoadUseCase {

    override suspend fun execute(
        commodityId: Long,
        kind: ReviewKind,
        reviewId: Long
    ): Flow<GalteLinLoadUseCaseResult> {
        val flow = commodityInfoRepository.observeReviews(commodityId, kind)

        return GalteLinFlow(flow, kind, reviewId)
    }

    /**
     * Each collect call starts its own collection of the repository flow and passes a new
     * collector that closes over kind and reviewId.
     */
    class GalteLinFlow(
        private val flow: Flow<List<UserReview>>,
        private val kind: ReviewKind,
        private val reviewId: Long
    ) : Flow<GalteLinLoadUseCaseResult> {

        override suspend fun collect(
            collector: FlowCollector<GalteLinLoadUseCaseResult>
        ) {
            flow.collect(
                GalteLinFlowCollector(
                    collector,
                    kind,
                    reviewId
                )
            )
        }

        class GalteLinFlowCollector(
            private val collector: FlowCollector<GalteLinLoadUseCaseResult>,
            private val kind: ReviewKind,
            private val reviewId: Long
        ) : FlowCollector<List<UserReview>> {

            override suspend fun emit(value: List<UserReview>) {

                // For ids [5, 7, 9] and reviewId 7, PACKAGE and USE yield the whole list with
                // index 1, and other kinds yield only review 7 with index 0.
                val result = when (kind) {
                    ReviewKind.PACKAGE -> {
                        // indexOfFirst returns -1 when no review matches, so the result then
                        // carries the full list with index -1.
                        val index = value.indexOfFirst { it.id == reviewId }

                        GalteLinLoadUseCaseResult(
                            reviews = value,
                            index = index
                        )
                    }
                    ReviewKind.USE -> {
                        val index = value.indexOfFirst { it.id == reviewId }

                        GalteLinLoadUseCaseResult(
                            reviews = value,
                            index = index
                        )
                    }
                    else -> {
                        // For kinds other than PACKAGE and USE, a missing review makes result
                        // null, which the emit below turns into an empty list.
                        val target = value.firstOrNull { it.id == reviewId }
                        target?.let {
                            GalteLinLoadUseCaseResult(
                                reviews = listOf(it),
                                index = 0
                            )
                        }
                    }
                }

                // A result is emitted for every upstream list, including an empty one.
                collector.emit(
                    value = result ?: GalteLinLoadUseCaseResult(
                        reviews = emptyList(),
                        index = 0
                    )
                )
            }
        }
    }
}
