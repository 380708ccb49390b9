package ixvotra

import jp.cyrinix.code.model.pointlog.PointLog

/**
 * Action。
 */
sealed class LoadResult {

    // 進捗
    object Progress : LoadResult()

    // 読み込み成功
    data class LoadSuccess(val pointLog: PointLog) : LoadResult()

    // 通信エラー
    object NetworkError : LoadResult()

    // その他エラー
    object OtherError : LoadResult()
}
