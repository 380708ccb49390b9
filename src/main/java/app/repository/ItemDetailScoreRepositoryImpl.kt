package app.repository

import app.data.local.ProfileSource
import jp.cyrinix.code.model.purchase.ItemDetailScore

/**
 * ItemDetailScoreRepository Implementation
 *
 * This implementation acts as a bridge between the data layer and the domain layer.
 * It fetches raw data from the local data source and converts it to ItemDetailScore models
 * that the domain layer can work with.
 *
 * Responsibilities:
 * - Fetch raw data from local data source
 * - Convert data layer models to domain models (ItemDetailScore)
 *
 * @param localDataStore The local data source that provides the raw item data
 */
class ItemDetailScoreRepositoryImpl(
    private val localDataStore: ProfileSource
) : ItemScoreRepository {

    /**
     * Fetches all item details with their scores
     *
     * The method:
     * 1. Fetches raw item data from the local data source
     * 2. Converts each local item to an ItemDetailScore
     * 3. Returns the list of item detail scores
     *
     * @return List of ItemDetailScore objects containing item details and scores
     */
    override suspend fun fetchItemScores(): List<ItemDetailScore> {
        // Fetch raw data from local data source
        val localItems = localDataStore.loadProfiles()

        // Transform each local item to domain model
        return localItems.map { localItem ->
            ItemDetailScore(
                itemId = localItem.itemId,           // Unique identifier for the item
                detailId = localItem.detailId,
                score = localItem.score
            )
        }
    }
}
