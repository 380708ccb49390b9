/*
 * Joins the remote barcode service and three local stores, and turns their data into the domain
 * models the app uses. Barcode lookups go to the remote service, and the results are stamped with
 * the scanned barcode. The commodities and force-satisfy entries chosen for a barcode are then
 * written to two local stores under that barcode, and are read back, observed, counted or deleted
 * by the same key. Clearing, saving and deleting each touch both stores, so commodity and
 * force-satisfy data stay paired per barcode. Original-barcode listing and creation go straight to
 * the remote service.
 */
package app.repository

import app.data.local.CategoryStore
import app.data.local.EntryCache
import app.data.local.ProductStore
import app.db.entity.LocalPurchaseForceSatisfy
import app.db.entity.LocalPurchaseForceSatisfyCondition
import app.db.entity.LocalPurchaseForceSatisfyWithConditions
import app.db.entity.ScannedCommodity
import app.db.entity.ScannedCommodityName
import app.db.entity.ScannedCommodityWithNames
import app.mapper.CommodityMapper
import app.mapper.SpendingCategoryMapper
import data.remote.BarcodeService
import jp.cyrinix.code.api.request.barcode.OriginalBarcodeDataV2Request
import jp.cyrinix.code.model.barcode.AddedOriginalBarcodeCommodity
import jp.cyrinix.code.model.barcode.BarcodeShowCommodityData
import jp.cyrinix.code.model.barcode.BarcodeShowMasterAndCommoditiesData
import jp.cyrinix.code.model.barcode.BarcodeShowResult
import jp.cyrinix.code.model.barcode.Commodity
import jp.cyrinix.code.model.barcode.FetchedOriginalBarcodeCommodity
import jp.cyrinix.code.model.barcode.ForceSatisfy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewBarcodeRepositoryImpl(
    private val remoteDataStore: BarcodeService,
    private val commodityLocalDataStore: CategoryStore,
    private val forceSatisfyLocalDataStore: EntryCache,
    private val spendingCategoryLocalDataStore: ProductStore,
) : BarcodeRepository {
    /**
     * When ai is false, the result's category is null and only one remote call is made. When ai is
     * true, a second call asks for category suggestions for this one barcode and keeps only the
     * suggestion whose barcode matches.
     */
    override suspend fun showBarcode(barcode: String, ai: Boolean): BarcodeShowResult {
        val r = remoteDataStore.showBarcode(barcode)
        val category =
            when (ai) {
                false -> null
                true -> {
                    val ac =
                        remoteDataStore.suggestCategories(listOf(barcode))
                            .find { it.barcode == barcode }
                            ?.item
                    val category = ac?.suggestedCategoryOrigin
                    val categoryId = ac?.suggestedCategoryId
                    // If the suggestion is missing, or lacks either its origin or its id, nothing
                    // is saved and the category is null.
                    if (category == null || categoryId == null) {
                        null
                    } else {
                        // The suggested category is saved locally first, and the record returned
                        // by saveProduct is what gets mapped, with an empty list as the second
                        // argument.
                        spendingCategoryLocalDataStore.saveProduct(category, categoryId)
                            .let { SpendingCategoryMapper.toSpendingCategory(it, emptyList()) }
                    }
                }
            }
        val master =
            r.master?.let {
                CommodityMapper.toCommodityWithBarcode(barcode, it)
            }
        val commodities = r.commodities.map { c -> CommodityMapper.toCommodityWithBarcode(barcode, c) }
        // Each force-satisfy entry from the campaign gets the scanned barcode, not a value from
        // the response.
        val forceSatisfies = r.progressCampaign.forceSatisfies.map { fs -> ForceSatisfy(barcode, fs.condition, fs.id, fs.message, fs.type) }
        return BarcodeShowResult(master, commodities, forceSatisfies, category)
    }

    /**
     * This is a lighter form of showBarcode with no category lookup and no force-satisfy entries.
     * A null maker name becomes an empty string.
     */
    override suspend fun fetchBarcodeData(barcode: String): BarcodeShowMasterAndCommoditiesData {
        val response = remoteDataStore.showBarcode(barcode)
        val commodities =
            response.commodities.map { com ->
                BarcodeShowCommodityData(
                    id = com.id,
                    name = com.name,
                    makerName = com.makerName.orEmpty(),
                    barcode = barcode,
                )
            }
        val master =
            response.master?.let {
                BarcodeShowCommodityData(
                    id = it.id,
                    name = it.name,
                    makerName = it.makerName.orEmpty(),
                    barcode = barcode,
                )
            }
        return BarcodeShowMasterAndCommoditiesData(master, commodities)
    }

    override suspend fun clearCommodities() {
        commodityLocalDataStore.clearCategories()
        forceSatisfyLocalDataStore.clearEntries()
    }

    /**
     * Commodities are saved before force-satisfy entries. Child rows (names and conditions) are
     * built with 0L for both id fields and passed together with their parent record under the
     * barcode.
     */
    override suspend fun saveCommodities(
        barcode: String,
        commodities: List<Commodity>,
        forceSatisfies: List<ForceSatisfy>,
    ) {
        commodityLocalDataStore.saveCategories(
            barcode,
            commodities.map { c ->
                val r = CommodityMapper.toLocalCommodityRecord(c)
                ScannedCommodityWithNames(
                    r,
                    c.possibleNames.map { ScannedCommodityName(0L, 0L, it) },
                )
            },
        )
        forceSatisfyLocalDataStore.putEntries(
            barcode,
            forceSatisfies.map { fs ->
                LocalPurchaseForceSatisfyWithConditions(
                    LocalPurchaseForceSatisfy(
                        0L,
                        fs.id,
                        fs.type,
                        fs.barcode,
                        fs.message,
                    ),
                    fs.phoneNumbers.map { pn -> LocalPurchaseForceSatisfyCondition(0L, 0L, pn) },
                )
            },
        )
    }

    /**
     * Uses toCommodity, while findCommodity maps its record with toCommodityWithPossibleNames.
     */
    override suspend fun fetchCommodities(barcode: String): List<Commodity> =
        commodityLocalDataStore.getCategories(barcode).map(CommodityMapper::toCommodity)

    override suspend fun fetchOriginalCommodities(): List<FetchedOriginalBarcodeCommodity> {
        val response = remoteDataStore.listOriginalBarcodeData()
        return response.map { FetchedOriginalBarcodeCommodity(it.makerName, it.name) }
    }

    override suspend fun addOriginalCommodity(
        barcode: String,
        makerName: String,
        name: String,
    ): AddedOriginalBarcodeCommodity {
        val response =
            remoteDataStore.postOriginalBarcodeData(
                OriginalBarcodeDataV2Request(barcode, makerName, name),
            )
        // A null maker name or name in the response becomes an empty string.
        return AddedOriginalBarcodeCommodity(response.id, response.makerName.orEmpty(), response.name.orEmpty())
    }

    /**
     * Returns null when the store has no record for this id.
     */
    override suspend fun findCommodity(id: Long): Commodity? =
        commodityLocalDataStore.getCategory(id)?.let { CommodityMapper.toCommodityWithPossibleNames(it) }

    /**
     * Each list the store's flow emits is mapped to domain commodities as it is collected.
     */
    override fun observeCommodities(barcode: String): Flow<List<Commodity>> =
        ListCommoditiesFlow(commodityLocalDataStore.observeCategories(barcode))

    override suspend fun getCommodityCount(barcode: String): Int = commodityLocalDataStore.getCategoryCount(barcode)

    /**
     * Each stored entry is split into its record and its conditions. The phone numbers are taken
     * from the conditions, and the id and type come from the record's serverId and targetType.
     */
    override suspend fun fetchForceSatisfy(barcode: String): List<ForceSatisfy> =
        forceSatisfyLocalDataStore.getEntries(barcode).map { (f, c) ->
            ForceSatisfy(
                barcode = f.barcode,
                phoneNumbers = c.map { it.phoneNumber },
                id = f.serverId,
                type = f.targetType,
                message = f.message,
            )
        }

    /**
     * Removes the barcode's data from both stores, commodities first.
     */
    override suspend fun deleteBarcode(barcode: String) {
        commodityLocalDataStore.removeCategory(barcode)
        forceSatisfyLocalDataStore.deleteEntries(barcode)
    }

    // Maps every emitted list of stored commodities to domain commodities.
    private class ListCommoditiesFlow(
        private val source: Flow<List<ScannedCommodity>>,
    ) : Flow<List<Commodity>> {
        /**
         * Wraps the downstream collector so that every list the source emits is mapped before it
         * is passed on. This call suspends for as long as the source keeps emitting.
         */
        override suspend fun collect(collector: FlowCollector<List<Commodity>>) {
            val mappedCollector = CommodityMappingCollector(collector)
            source.collect(mappedCollector)
        }

        private class CommodityMappingCollector(
            private val collector: FlowCollector<List<Commodity>>,
        ) : FlowCollector<List<ScannedCommodity>> {
            /**
             * The mapping is done per emission, so an empty stored list is passed on as an empty
             * list.
             */
            override suspend fun emit(value: List<ScannedCommodity>) {
                val mapped = value.map(CommodityMapper::toCommodity)
                collector.emit(mapped)
            }
        }
    }
}
