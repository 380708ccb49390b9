package app.graphql.adapter

import app.apollo.QuestRecommendQuery

/** Reads and writes the `name` selection of [QuestRecommendQuery.Shop2]. */
internal object NameInputAdapter : S.b_2<QuestRecommendQuery.Shop2> {
    /**
     * Index 0 in this list is matched by branch 0 in b.
     */
    private val RESPONSE_NAMES = listOf("name")

    override fun b(reader: W.f, customScalarAdapters: S.q_2): QuestRecommendQuery.Shop2 {
        var name: String? = null
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> name = S.d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }
        // If no branch ever set name, `!!` throws NullPointerException rather than returning a
        // Shop2.
        return QuestRecommendQuery.Shop2(
            name = name!!,
        )
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: QuestRecommendQuery.Shop2) {
        writer.I0("name")
        S.d_2.a.a(writer, customScalarAdapters, value.name)
    }
}
