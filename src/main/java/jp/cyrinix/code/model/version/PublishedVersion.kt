/*
 * Compares a dotted version string with the required and suggested versions. Each string becomes
 * three integers, and the first part that differs decides the result; equal versions count as not
 * greater.
 */
package jp.cyrinix.code.model.version

import kotlin.math.max

data class PublishedVersion(
    // 強制アップデート判定
    val required: String,
    // 任意アップデート判定
    val suggested: String,
) {
    // 要件のバージョンが取得した値よりも大きいか否か
    fun isRequiredVersionGreaterThan(targetVersion: String): Boolean {
        return toEachVersionNumbers(this.required).isGreaterThan(toEachVersionNumbers(targetVersion))
    }

    // 推奨のバージョンが取得した値よりも大きいか否か
    fun isSuggestedVersionGreaterThan(targetVersion: String): Boolean {
        return toEachVersionNumbers(this.suggested).isGreaterThan(toEachVersionNumbers(targetVersion))
    }

    // 先頭からバージョン番号毎に大小比較して、最初に差が出た番号で大小を決める
    @Suppress("NAME_SHADOWING")
    private fun List<Int>.isGreaterThan(toEachVersionNumbers: List<Int>): Boolean {
        val maxLoop = max(this.size, toEachVersionNumbers.size)
        var isGreater = false

        // For example, 2.1.0 against 2.0.9 ties at index 0 and gets 1 at index 1, so it returns
        // true; against 2.2.0 it gets -1 and returns false.
        repeat(maxLoop) { index ->
            when (this.getOrElse(index) { 0 }.compareTo(toEachVersionNumbers.getOrElse(index) { 0 })) {
                // this(配信)よりtoEachVersionNumbers(取得した値)よりも大きい場合、アップデートの必要なし
                -1 -> return isGreater
                1 -> return true.also { isGreater = true }
                else -> return@repeat
            }
        }
        return isGreater
    }

    // バージョン番号毎で比較するため、配列に置く
    private fun toEachVersionNumbers(version: String): List<Int> {
        // Only the first three numeric parts are kept, so 1.2.3-beta becomes [1, 2, 3]; a string
        // that doesn't start with three dotted numbers throws IllegalStateException.
        val matchResult = Regex("^(\\d+)\\.(\\d+)\\.(\\d+).*").matchEntire(version)
            ?: error("$version is invalid version format.")

        return listOf(
            matchResult.groupValues[1].toInt(),
            matchResult.groupValues[2].toInt(),
            matchResult.groupValues[3].toInt()
        )
    }
}
