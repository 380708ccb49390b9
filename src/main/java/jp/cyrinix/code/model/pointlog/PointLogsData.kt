/*
 * Pairs one page of point log entries with its paging information.
 */
package jp.cyrinix.code.model.pointlog

import jp.cyrinix.code.model.pagenation.PageInfo

data class PointLogsData(val pointLogs: List<PointLog>, val pageInfo: PageInfo)
