/*
 * Lists the digit keys, each carrying the text that appendDigit appends; DoubleZero adds two zeros
 * at once.
 */
package jp.cyrinix.code.presenter

/**
 * 数字キー（ダブルゼロ含む）のタイプ
 */
sealed class DigitKey(val value: String) {
    object Zero : DigitKey("0")

    object DoubleZero : DigitKey("00")

    object One : DigitKey("1")

    object Two : DigitKey("2")

    object Three : DigitKey("3")

    object Four : DigitKey("4")

    object Five : DigitKey("5")

    object Six : DigitKey("6")

    object Seven : DigitKey("7")

    object Eight : DigitKey("8")

    object Nine : DigitKey("9")
}
