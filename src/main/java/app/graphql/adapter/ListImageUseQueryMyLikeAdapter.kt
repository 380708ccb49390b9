/*
 * Converts the myLike object, which carries a single required string id, to and from
 * ListImageUseQuery.MyLike. ListImageUseQueryNodeAdapter wraps it with obj().nullable(), so a null
 * myLike is handled there and never reaches this adapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListImageUseQuery

object ListImageUseQueryMyLikeAdapter : Adapter<ListImageUseQuery.MyLike> {
    val responseNames = listOf(
        "id"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListImageUseQuery.MyLike {
        // If no id key appears, the !! in the else branch throws and no MyLike is returned; a
        // later duplicate id overwrites an earlier one.
        var id: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else ->  return ListImageUseQuery.MyLike(id = id!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListImageUseQuery.MyLike) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
