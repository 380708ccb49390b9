/*
 * Five Int counters grouped in one immutable value, compared by value.
 */
package app.mypage.usecase

data class MyPageCounts(
    val favoriteCount: Int,
    val historyCount: Int,
    val shardBalance: Int,
    val cartCount: Int,
    val notificationCount: Int,
)
