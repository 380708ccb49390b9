package jp.cyrinix.code.model

/**
 * パーセンテージ桁情報
 */
data class PercentageDigits(val hundredsDigit: Int?, val tensDigit: Int?, val onesDigit: Int)
