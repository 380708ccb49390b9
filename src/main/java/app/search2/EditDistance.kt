/*
 * Computes a normalized edit distance in which insertions and deletions cost 1 and a substitution
 * costs whatever CharSimilarity returns for that character pair.
 */
package app.search2

import kotlin.math.max
import kotlin.math.min

/**
 * 編集距離計算ヘルパー
 */
internal object EditDistance {

    /**
     * 文字ごとの置換コストを考慮した編集距離を、長い方の文字列長で割って 100 倍した値を返す。
     */
    fun distance(
        x: String,
        y: String,
    ): Float {
        val aa = x.length
        val bb = y.length
        val INF = Float.POSITIVE_INFINITY

        return when {
            aa == 0 || bb == 0 -> 100f  // 片方が空文字なら最大距離とする
            else -> {
                // dp[i][j] is the cheapest cost of turning the first i characters of x into the
                // first j of y. Every cell starts at infinity, and only dp[0][0] is then set to 0.
                val dp = Array(aa + 1) { Array(bb + 1) { INF } }

                for (i in 0..aa) {
                    for (j in 0..bb) {
                        dp[i][j] = INF
                    }
                }

                dp[0][0] = 0f

                // Cells are visited row by row, and each one pushes its cost down, right and
                // diagonally. A cell is therefore final before it is read.
                for (i in 0..aa) {
                    for (j in 0..bb) {
                        val d = dp[i][j]

                        if (i < aa) {
                            val cost = 1
                            dp[i + 1][j] = min(dp[i + 1][j], d + cost)
                        }
                        if (j < bb) {
                            val cost = 1
                            dp[i][j + 1] = min(dp[i][j + 1], d + cost)
                        }
                        if (i < aa && j < bb) {
                            val cost = CharSimilarity.INSTANCE.distance(x[i], y[j])
                            dp[i + 1][j + 1] = min(
                                dp[i + 1][j + 1],
                                d + cost
                            )
                        }
                    }
                }

                // The total is divided by the longer length and scaled by 100. For "ab" versus
                // "abc", if equal pairs cost 0, this gives 1 * 100 / 3, about 33.3.
                dp[aa][bb] * 100f / max(
                    a = x.length,
                    b = y.length
                )
            }
        }
    }

}
