package app.graphql.type

import com.apollographql.apollo3.api.CustomScalarType
import format.DateFormats

/**
 * The date-time custom scalar as the review adapters name it; the same scalar as
 * DateFormats.isoDateTimeFormat.
 */
class DateScalar {
    companion object {
        val type: CustomScalarType = DateFormats.isoDateTimeFormat
    }
}
