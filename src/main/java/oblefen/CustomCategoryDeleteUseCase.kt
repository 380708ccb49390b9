package oblefen

/**
 * Deletes a custom spending category.
 */
interface CustomCategoryDeleteUseCase {
    suspend fun execute(categoryId: Long)
}
