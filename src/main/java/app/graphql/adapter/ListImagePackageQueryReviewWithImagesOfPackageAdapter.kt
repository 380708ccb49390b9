/*
 * Maps the object of the image-package query that holds the review list, passing each list element
 * to ListImagePackageQueryNodeAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListImagePackageQuery.Node
import app.apollo.ListImagePackageQuery.ReviewWithImagesOfPackage
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.io.IOException

/**
 * Holds only "nodes"; obj() opens and closes each entry's object around ListImagePackageQueryNodeAdapter.
 */
internal object ListImagePackageQueryReviewWithImagesOfPackageAdapter : Adapter<ReviewWithImagesOfPackage> {
    val fieldNames = listOf(
            "nodes"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReviewWithImagesOfPackage {
        // nodes stays null if the field is absent, and the constructor below takes it without a !!
        // check.
        var nodes: List<Node>? = null

        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                // Only the list is wrapped in nullable(), so a JSON null list gives null nodes,
                // but each element must be an object that ListImagePackageQueryNodeAdapter can
                // read.
                0 ->
                    nodes = ListImagePackageQueryNodeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A response without "nodes" still builds a value here, with nodes set to null.
        return ReviewWithImagesOfPackage(
                nodes
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReviewWithImagesOfPackage) {
        writer.name("nodes")
        ListImagePackageQueryNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
}
