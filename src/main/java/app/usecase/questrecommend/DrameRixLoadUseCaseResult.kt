/*
 * Immutable result holding the visited shops returned by the range load.
 */
package app.usecase.questrecommend

import jp.cyrinix.code.model.questrecommend.VisitedShop

data class DrameRixLoadUseCaseResult(
    val visitedShops: List<VisitedShop>
)
