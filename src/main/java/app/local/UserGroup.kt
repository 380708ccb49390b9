/*
 * Holds a group's row id, name, extra text and group id, together with a plain and a conditional
 * list of LocalContents and of string ids; every field has an empty default.
 */
package app.local

data class UserGroup(
    var rowId: Long = 0,
    var name: String = "",
    var extraInfo: String = "",
    var groupId: Long = 0,
    var contents: List<LocalContents> = emptyList(),
    var conditionalContents: List<LocalContents> = emptyList(),
    var contentIdList: List<String> = emptyList(),
    var conditionalContentIdList: List<String> = emptyList()
) {
    /**
     * The list fields print through each element's own toString, so this output grows with the
     * size of the lists.
     */
    override fun toString(): String {
        return "LocalUserGroup(" +
                "id=$rowId, " +
                "name=$name, " +
                "extraInfo=$extraInfo, " +
                "groupId=$groupId, " +
                "contents=$contents, " +
                "conditionalContents=$conditionalContents, " +
                "contentIdList=$contentIdList, " +
                "conditionalContentIdList=$conditionalContentIdList)"
    }
}
