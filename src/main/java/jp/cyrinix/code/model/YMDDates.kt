package jp.cyrinix.code.model

import java.util.Date

/** p05j: the extension form of [fromDate] that home's campaign rows call. */
fun Date.fromDate(): YMD = fromDate(this)
