package app.graphql.adapter

import app.apollo.UserStatusQuery.UserStatus
import java.io.IOException

/**
 * The two flags are required when reading; sptvid may be absent and stays null.
 */
object UserStatusAdapter : S.b_2<UserStatus> {
  val FIELD_NAMES = listOf("isRegistered", "isTermAgreed", "sptvid")

  @Throws(IOException::class)
  override fun b(reader: W.f, customScalarAdapters: S.q_2): UserStatus {
    var isRegistered: Boolean? = null
    var isTermAgreed: Boolean? = null
    var sptvid: String? = null
    loop@ while (true) {
      // Branch numbers match positions in FIELD_NAMES, so reorder both together. Any other result
      // ends the loop.
      when (reader.b1(FIELD_NAMES)) {
        0 -> isRegistered = S.d_2.f.b(reader, customScalarAdapters)
        1 -> isTermAgreed = S.d_2.f.b(reader, customScalarAdapters)
        2 -> sptvid = S.d_2.i.b(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // !! throws NullPointerException if a required flag was never read.
    return UserStatus(
        isRegistered = isRegistered!!,
        isTermAgreed = isTermAgreed!!,
        sptvid = sptvid
    )
  }

  @Throws(IOException::class)
  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: UserStatus) {
    writer.I0("isRegistered")
    S.d_2.f.a(writer, customScalarAdapters, value.isRegistered)
    writer.I0("isTermAgreed")
    S.d_2.f.a(writer, customScalarAdapters, value.isTermAgreed)
    writer.I0("sptvid")
    S.d_2.i.a(writer, customScalarAdapters, value.sptvid)
  }
}
