package app.apollo

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * rootField() of the operations: the root "data" field of the given root type. Only the
 * normalized cache reads it, and the app does not use one, so no selections are listed.
 */
internal fun rootDataField(rootType: String): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = rootType).build()).build()
