/*
 * Builds the launch Intent for the category-selection screen, writing every flag as a Boolean
 * extra. Only shouldShowLv3History has no default. The other flags default to false, except
 * enableHistory, which defaults to true. Callers pass named arguments for the flags they need and
 * start the returned Intent, and the receiving screen reads each flag back by its key.
 */
package jp.cyrinix.code.view.categoryselect

public abstract class CategorySelectActivityAlias private constructor() {
    public companion object {
        public fun createIntent(
            context: android.content.Context,
            shouldShowLv3History: kotlin.Boolean,
            isFromGartaNiaPage: kotlin.Boolean = false,
            forNewNonItemCreate: kotlin.Boolean = false,
            forSortAdjustment: kotlin.Boolean = false,
            needsSelectLv3Category: kotlin.Boolean = false,
            enableHistory: kotlin.Boolean = true,
        ): android.content.Intent {
            // These key strings must match the ones CategorySelectActivity reads, and
            // isFromGartaNiaPage goes under "fromGartaNiaPage". All six keys are
            // always written, so those requireNotNull reads succeed.
            val intent: android.content.Intent = android.content.Intent(context, CategorySelectActivityAlias::class.java)
            intent.putExtra("shouldShowLv3History", shouldShowLv3History)
            intent.putExtra("fromGartaNiaPage", isFromGartaNiaPage)
            intent.putExtra("forNewNonItemCreate", forNewNonItemCreate)
            intent.putExtra("forSortAdjustment", forSortAdjustment)
            intent.putExtra("needsSelectLv3Category", needsSelectLv3Category)
            intent.putExtra("enableHistory", enableHistory)
            return intent
        }
    }
}
