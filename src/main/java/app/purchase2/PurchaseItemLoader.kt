/*
 * Gathers everything a purchase item screen needs into one Result. It first loads an existing item
 * or builds a new one, because the item's category and adjustment flag decide which category
 * lookups run next. The category path fills a list of parents, and that list is passed to
 * loadLv3Categories to get the level-3 candidates. Price totals and the guide flag are read from
 * the item repository last and are independent of the category steps.
 */
package app.purchase2

import analytics.Analytics
import app.repository.BarcodeRepository
import app.repository.PurchaseItemRepository
import app.repository.SpendingCategoryRepository
import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.model.purchase.SpendingCategory

class PurchaseItemLoader(
    val purchaseItemRepository: PurchaseItemRepository,
    val barcodeRepository: BarcodeRepository,
    val spendingCategoryRepository: SpendingCategoryRepository,
    val analytics: Analytics,
) : PurchaseCategoryResolver {

    override suspend fun resolveCategory(
        id: Long,
        preferredCategory: SpendingCategory?,
        includeRestPrice: Boolean,
        isViewMode: Boolean,
    ): PurchaseCategoryResolver.Result {
        // Any id of 1 or more loads a stored item; 0 or a negative id builds a fresh item with the
        // preferred category.
        val item = when {
            id >= 1 -> {
                // The label depends only on isViewMode, not on whether the item was found.
                analytics.logEvent("purchase_item_detail", if (isViewMode) "edit" else "new")
                val loaded = purchaseItemRepository.getItemById(id)
                // A barcode registered for two or more commodities marks the commodity accordingly
                val commodity = loaded.commodity?.let {
                    if (barcodeRepository.getCommodityCount(it.barcode) >= 2) {
                        it.copy(hasCandidate = true)
                    } else it
                }
                // When the loaded item has no commodity, the copy keeps it null.
                loaded.copy(commodity = commodity)
            }
            else -> newItemFor(preferredCategory)
        }

        val loadedCategoryParents = mutableListOf<SpendingCategory>()
        // Level-2 candidates are fetched only for a non-adjustment item with no category yet;
        // otherwise the list stays empty.
        val lv2Categories = if (item.adjustment || item.category != null) {
            emptyList()
        } else {
            spendingCategoryRepository.fetchCategories()
        }
        var lv3Categories = emptyList<SpendingCategory>()
        var deducedLv3Category: SpendingCategory? = null
        val category = item.category
        if (category != null) {
            // The first two entries of the path are the parents, the third one is the lv3 category
            spendingCategoryRepository.fetchCategoriesFiltered(category.kind, category.id).mapIndexed { index, pathCategory ->
                val depth = index + 1
                // For a path of three entries the first two become parents and the third becomes
                // the lv3 category; entries past the third are ignored.
                if (depth <= 2) {
                    loadedCategoryParents.add(pathCategory)
                } else {
                    if (depth == 3) {
                        deducedLv3Category = pathCategory
                    }
                }
            }
            lv3Categories = loadLv3Categories(loadedCategoryParents)
            // Falls back to the first lv3 candidate, and stays null when that list is empty, as
            // with a path shorter than two entries.
            if (deducedLv3Category == null) {
                deducedLv3Category = lv3Categories.firstOrNull()
            }
        }
        var totalTemporalEnrolledPrice: Int? = null
        var restAdjustmentPrice: Int? = null
        // Both prices are set together or not at all: if countAll returns 1200, the enrolled price
        // is 1200 and the rest starts at 0.
        if (includeRestPrice) {
            val total = purchaseItemRepository.countAll()
            if (total != null) {
                totalTemporalEnrolledPrice = total
                restAdjustmentPrice = 0
            }
        }
        val showGuides = purchaseItemRepository.isEditing()
        return PurchaseCategoryResolver.Result(
            item = item,
            categoryAncestors = loadedCategoryParents,
            lv2Candidates = lv2Categories,
            lv3Candidates = lv3Categories,
            level3Category = deducedLv3Category,
            temporalEnrolledPrice = totalTemporalEnrolledPrice,
            restAdjustmentPrice = restAdjustmentPrice,
            showGuide = showGuides,
        )
    }

    /**
     * The last parent is used, so with the two-entry parents list built above the lookup is keyed
     * on the second entry.
     */
    suspend fun loadLv3Categories(
        loadedCategoryParents: List<SpendingCategory>,
    ): List<SpendingCategory> {
        return when {
            // With fewer than two parents no lv3 list is fetched; the query is keyed on the level-2
            // parent's id.
            loadedCategoryParents.size >= 2 -> {
                val list = spendingCategoryRepository.fetchCategoriesByKind(
                    loadedCategoryParents.last().id,
                )
                list
            }

            else -> emptyList()
        }
    }

    /**
     * Only the category varies; every other argument is a fixed literal.
     */
    fun newItemFor(category: SpendingCategory?) = PurchaseItem(
        0L, 0L, null, null, 1, category, 0, false,
    )

}
