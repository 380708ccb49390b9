/*
 * Holds one quest step: its title, whether it is done, its type, two ids and an external link
 * string.
 */
package jp.cyrinix.code.model.quest

data class QuestTask(
  val title: String,
  val done: Boolean,
  val type: QuestTaskTypeEnum,
  val originId: Long,
  val taskId: Long,
  val extLink: String
) {
  companion object {
    const val PURCHASE: String = "purchase"
    const val ENQUETE: String = "enquete"
    const val EXT_LINK: String = "ext_link"
  }
}
