package format

import S.r_2

class DateFormats {

    companion object {
        /**
         * Built once when the companion loads; every call returns this same instance.
         */
        private val isoDateTime = r_2("ISO8601DateTime", "java.util.Date")

        fun getIsoDateTimeFormat(): r_2 =
            isoDateTime
    }
}
