package jp.cyrinix.code.model

import java.util.Date

/** The extension form of [fromDate] that home's campaign rows call. */
fun Date.fromDate(): YMD = fromDate(this)
