/*
 * Stateless string checks: isBarcode accepts only non-empty strings made wholly of the digits 0 to
 * 9, while isPriceCode looks only at the first three characters, so neither check implies the
 * other.
 */
package jp.cyrinix.code.model

/**
 * バーコード情報
 *
 */
object Barcode {
    /**
     * 文字列がバーコードかを判定
     *
     * @param code 判定する文字列
     * @return [code]がバーコードならtrue、そうでなければfalse。
     */
    fun isBarcode(code: String): Boolean {
        if (code.isEmpty()) {
            return false
        }

        code.toCharArray().forEach {
            if (it < '0' || '9' < it) {
                return false
            }
        }
        return true
    }

    /**
     * バーコードが値札のものかを判定
     *
     * @param barcode 判定する文字列
     * @return [barcode]が値札のバーコードならtrue、そうでなければfalse。
     *
     * 値札のバーコードは先頭3桁が191または192の場合。
     */
    fun isPriceCode(barcode: String): Boolean {
        // substring(0, 3) would throw on strings shorter than three characters.
        if (barcode.length < 3) {
            return false
        }

        var res = false
        if (barcode.substring(0, 3) == "191") {
            res = true
        } else if (barcode.substring(0, 3) == "192") {
            res = true
        }
        return res
    }
}
