package viewmodel

import jp.cyrinix.code.model.YMD

/** Rows of the e-money exchange form, as its date picker reads them. */
sealed class FormItem {
    /** The birthday the exchange asks for. */
    data class BirthdayItem(val birthday: YMD) : FormItem()
}
