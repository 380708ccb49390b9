package format

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The date-time custom scalar, under the name the client registers its Date adapter with. It is
 * the same scalar as DateFormats.isoDateTimeFormat.
 */
class DateTime {
    companion object {
        val type: CustomScalarType = DateFormats.isoDateTimeFormat
    }
}
