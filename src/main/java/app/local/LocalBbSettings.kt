/*
 * Holds one settings record; its id defaults to 1, other fields are mutable.
 */
package app.local

data class LocalBbSettings(
    val id: Int = 1,
    var apiKey: String = "",
    var agreementTimeStamp: Long = 0L,
    var userId: Long = 0L,
    var extra1: String = "",
    var extra2: String = "",
    var realmDataMigrated: Boolean = false
)
