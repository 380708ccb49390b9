/*
 * Turns a list of category ancestors into display text. buildAncestorLabel joins every name with a
 * localized separator, or builds a fixed two-part label from string resources when the list is
 * empty. buildAncestorsText shows at most two names and can append a count line.
 */
package app.search2

import android.content.Context
import app.res.ResourceIds
import jp.cyrinix.code.model.purchase.SpendingCategory

internal object CategoryPathFormatter {

    /** buildAncestorLabel under the name the category screens call it by. */
    fun format(context: Context, categoryAncestors: List<SpendingCategory>, excludeUncategorized: Boolean): String =
        buildAncestorLabel(context, categoryAncestors, excludeUncategorized)

    fun buildAncestorLabel(
        context: Context,
        categoryAncestors: List<SpendingCategory>,
        excludeUncategorized: Boolean
    ): String {
        // A non-empty list ignores excludeUncategorized entirely.
        return if (categoryAncestors.isNotEmpty()) {
            var result = ""
            for ((i, ancestor) in categoryAncestors.withIndex()) {
                if (i >= 1) {
                    // The padded separator goes before every name but the first, so [A, B, C]
                    // yields A, sep, B, sep, C.
                    result += " ${context.getString(ResourceIds.StringIds.categorySeparator)} "
                }
                result += ancestor.name
            }
            result
        } else {
            // The list is empty here, so the flag alone chooses which tail resource follows the
            // head and separator.
            when {
                excludeUncategorized ->
                    "${context.getString(ResourceIds.StringIds.emptyPathHead)} ${context.getString(ResourceIds.StringIds.categorySeparator)} ${context.getString(ResourceIds.StringIds.emptyPathFlaggedTail)}"

                categoryAncestors.isEmpty() ->
                    "${context.getString(ResourceIds.StringIds.emptyPathHead)} ${context.getString(ResourceIds.StringIds.categorySeparator)} ${context.getString(ResourceIds.StringIds.emptyPathDefaultTail)}"

                else -> ""
            }
        }
    }

    fun buildAncestorsText(
        categoryAncestors: List<SpendingCategory>,
        totalCount: Int,
        separator: String,
        categoryCountFormat: String,
    ): String {
        val builder = StringBuilder()
        // Sizes 1 and 2 show only the first name, and size 3 shows the second and third names on
        // two lines. Size 0 or more than 3 adds no name.
        when (categoryAncestors.size) {
            1, 2 -> builder.append(categoryAncestors.first().name)
            3 -> {
                builder.append(categoryAncestors[1].name)
                builder.append(" ").append(separator).append("\n")
                builder.append(categoryAncestors[2].name)
            }
        }
        // A totalCount of 0 or 1 adds nothing; otherwise the extra line formats totalCount - 1, so
        // 5 gives format(4).
        if (totalCount < 2) return builder.toString()
        builder.append("\n")
        builder.append(categoryCountFormat.format(totalCount - 1))
        return builder.toString()
    }
}
