package ixvotra

import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.pointlog.PointLog

/**
 * 🎯 所有するデータ。
 */
data class IxvoTraState(
    val pagingState: CodePagingState = CodePagingState.START,
    val pointLog: PointLog? = null)
