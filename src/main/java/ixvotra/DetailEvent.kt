/*
 * Events the screen sends, each carrying the point log id to load.
 */
package ixvotra

/**
 * 🔥 こっちは画面からくるやつ
 */
sealed class DetailEvent {
    data class OnCreate(val pointLogId: Long) : DetailEvent()
    // 🙆 再読み込み時はこれを発行
    data class OnReLoad(val pointLogId: Long) : DetailEvent()
}
