package jp.cyrinix.code.api.response.task

/**
 * points_per_player is a String, not a number. stamp_setting is private and read only through
 * getQuestProgressed.
 */
data class DoneTaskQuest(
        val id: Long,
        val tag_list: List<String>,
        val points_per_player: String,
        private val stamp_setting: DoneTaskStampSetting?
) {
    /**
     * Exact element match: tags like "Client" or "client-x" do not count.
     */
    fun forClient(): Boolean = tag_list.contains("client")

    // A quest without a stamp setting counts as progressed
    fun getQuestProgressed(): Boolean = stamp_setting == null
}
