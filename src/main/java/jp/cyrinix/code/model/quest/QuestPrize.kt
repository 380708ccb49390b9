/*
 * Models a quest reward as either a point amount or a gift carrying its own title.
 */
package jp.cyrinix.code.model.quest

sealed class QuestPrize {
  abstract val title: String

  data class Tamaru(val value: Int) : QuestPrize() {
    override val title: String
      get() = "${value}pt"
    /**
     * True from 100 upward, so a value of 100 counts as large and 99 does not.
     */
    val isLargeSum: Boolean
      get() = TAMARU_LARGE_SUM <= value
  }

  data class Gift(override val title: String) : QuestPrize()

  companion object {
    const val TAMARU: String = "tamaru"
    private const val TAMARU_LARGE_SUM: Int = 100
    const val GIFT: String = "gift"
  }
}
