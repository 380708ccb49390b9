/*
 * A closed set of two actions, each requesting an offerwall recommendation.
 */
package app.evsabex.presenter

sealed class OfferwallRecommendAction {
    data object CallOfferwallRecommendFromGarapon : OfferwallRecommendAction()
    data object CallOfferwallRecommendFromShard : OfferwallRecommendAction()
}
