/*
 * Renders one point log entry chosen by index from a list, passing its icon, texts and value to
 * PointLogItem. The supplement and badge types are derived from the entry, while the value type is
 * fixed to CODE_COIN and no click handler is set.
 */
package app.coinhistory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.compose.PointLogItem
import jp.cyrinix.code.model.pointlog.PointLog
import jp.cyrinix.code.model.pointlog.PointLogBadgeType
import jp.cyrinix.code.model.pointlog.PointLogSupplementContentType
import jp.cyrinix.code.model.pointlog.PointLogValueType

internal class PointLogItemContent(private val points: List<PointLog>) {
    @Composable
    fun renderPointLog(
        scope: LazyItemScope,
        index: Int
    ) = with(scope) {
        // The index must lie within points, or the list lookup throws IndexOutOfBoundsException.
        val point = points[index]
        PointLogItem(
            iconUrl = point.iconUrl,
            mainText = point.mainText,
            subText = point.subText,
            supplementContentType = PointLogSupplementContentType.from(point),
            badgeType = PointLogBadgeType.from(point),
            valueType = PointLogValueType.CODE_COIN,
            point = point.value,
            onClick = null
        )
    }
}
