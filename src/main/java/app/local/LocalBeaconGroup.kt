package app.local

/**
 * Object lists stay fixed after construction, while the id lists can be reassigned. All default to
 * empty.
 */
data class LocalBeaconGroup(
    var id: Long = 0L, // beaconGroup Id
    var name:String = "",
    var type: String = "",
    var extraInfo: String = "",
    val contents: List<LocalContents> = emptyList(),
    val conditionalContents: List<LocalContents> = emptyList(),
    val userGroups: List<UserGroup> = emptyList(),
    var contentIdList: List<String> = emptyList(),
    var conditionalContentIdList: List<String> = emptyList(),
    var userGroupIdList: List<String> = emptyList()
) {
    /** The beacon group id under the name the DAO uses. */
    var groupId: Long
        get() = id
        set(value) { id = value }
}
