package app.graphql.adapter

import app.apollo.ListReviewsQuery

object DemographicsAdapter : S.b_2<ListReviewsQuery.ProfileLog> {
  val RESPONSE_NAMES: List<String> = listOf("address1Id", "generation", "sexId")

  override fun b(reader: W.f, customScalarAdapters: S.q_2):
      ListReviewsQuery.ProfileLog {
    // All three fields are optional Ints and none is checked with !!. An object with none of these
    // names therefore yields a ProfileLog of nulls.
    var address1Id: Int? = null
    var generation: Int? = null
    var sexId: Int? = null
    while (true) {
      when (reader.b1(RESPONSE_NAMES)) {
        // The same S.d_2.k serves each of the three fields here and again in a.
        0 -> address1Id = S.d_2.k.b(reader, customScalarAdapters)
        1 -> generation = S.d_2.k.b(reader, customScalarAdapters)
        2 -> sexId = S.d_2.k.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return ListReviewsQuery.ProfileLog(
      address1Id = address1Id,
      generation = generation,
      sexId = sexId
    )
  }

  override fun a(
    writer: W.g,
    customScalarAdapters: S.q_2,
    `value`: ListReviewsQuery.ProfileLog,
  ) {
    writer.I0("address1Id")
    S.d_2.k.a(writer, customScalarAdapters, value.address1Id)
    writer.I0("generation")
    S.d_2.k.a(writer, customScalarAdapters, value.generation)
    writer.I0("sexId")
    S.d_2.k.a(writer, customScalarAdapters, value.sexId)
  }
}
