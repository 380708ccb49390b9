/*
 * Shares one Apollo custom scalar that maps the GraphQL ISO8601DateTime type to java.util.Date.
 */
package format

import com.apollographql.apollo3.api.CustomScalarType

class DateFormats {

    companion object {
        private val isoDateTime = CustomScalarType("ISO8601DateTime", "java.util.Date")

        val isoDateTimeFormat: CustomScalarType
            get() = isoDateTime
    }
}
