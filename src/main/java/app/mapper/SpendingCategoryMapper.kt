/*
 * Flattens a server spending-category tree into LocalSpendingCategory rows linked by parentId and
 * level, rebuilds the tree from those rows, and finds the path to one category. toLocalCategories
 * writes each node followed by its descendants; toSpendingCategories reads them back by matching a
 * row's parentId to its parent's serverId and turns each row into a model with toSpendingCategory.
 * Kind is compared alongside ids in both lookup and rebuilding.
 */
package app.mapper

import analytics.ColorCodeParser
import app.db.entity.LocalSpendingCategory
import jp.cyrinix.code.api.response.purchase.SpendingCategoryResponse
import jp.cyrinix.code.model.purchase.SpendingCategory

object SpendingCategoryMapper {
    /**
     * Returns the path from a top-level category down to the first one matching both kind and id,
     * or an empty list when none does; the search is depth first, so a match two levels down
     * yields [root, child, match].
     */
    fun findCategory(
        kind: String,
        id: Long,
        categories: List<SpendingCategory>
    ): List<SpendingCategory> {
        val result = mutableListOf<SpendingCategory>()
        categories.forEach { category ->
            if (category.kind == kind && category.id == id) {
                result.add(category)
                // This return leaves findCategory itself, not just the forEach lambda, so later
                // siblings are not searched.
                return result
            } else {
                val child = findCategory(kind, id, category.children)
                if (child.isNotEmpty()) {
                    return listOf(category) + child
                }
            }
        }
        return result
    }

    /**
     * Each child row stores its parent's server id as parentId and level + 1; priority falls back
     * to the one-based position among siblings when the server sends none, so the second sibling
     * gets 2.
     */
    fun toLocalCategories(
        colorCodeParser: ColorCodeParser,
        responses: List<SpendingCategoryResponse>,
        kind: String,
        parentId: Long,
        level: Int
    ): List<LocalSpendingCategory> {
        val result = mutableListOf<LocalSpendingCategory>()
        responses.forEachIndexed { index, response ->
            val displayOrder = index + 1
            result.add(
                LocalSpendingCategory(
                    id = 0L,
                    serverId = response.id,
                    parentId = parentId,
                    level = level,
                    kind = kind,
                    priority = response.priority ?: displayOrder,
                    name = response.name,
                    iconImageUrl = response.iconUrl,
                    color = response.colorCode?.let { colorCodeParser.parse(it) },
                    iconId = response.iconId,
                    colorId = response.colorId,
                    userPriority = response.userPriority
                )
            )
            // Children are appended right after their parent, so for A with children A1 and A2
            // followed by B the rows come out A, A1, A2, B.
            response.children?.let { children ->
                val localCategories = toLocalCategories(
                    colorCodeParser,
                    children,
                    kind,
                    response.id,
                    level + 1
                )
                result.addAll(localCategories)
            }
        }
        return result
    }

    /**
     * Returns the models whose rows have parentId equal to id, each with its children found by
     * recursing on its own kind and serverId; passing the parentId the top rows were stored with
     * yields the root level.
     */
    fun toSpendingCategories(
        categories: List<LocalSpendingCategory>,
        parentKind: String,
        id: Long,
    ): List<SpendingCategory> {
        val localCategories = categories.filter {
            it.parentId == id && it.kind == parentKind
        }
        return localCategories.map {
            val children = toSpendingCategories(categories, it.kind, it.serverId)
            toSpendingCategory(it, children)
        }
    }

    fun toSpendingCategory(
        category: LocalSpendingCategory,
        children: List<SpendingCategory>,
    ): SpendingCategory {
        return SpendingCategory(
            id = category.serverId,
            name = category.name,
            iconImageUrl = category.iconImageUrl,
            color = category.color,
            level = category.level,
            kind = category.kind,
            children = children,
            iconId = category.iconId,
            colorId = category.colorId,
        )
    }
}
