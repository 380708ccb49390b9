package message

import jp.cyrinix.code.R

/** The notice the calculator shows when a result is out of range. */
val ErrorMessage: Int
    get() = R.string.calculator_error
