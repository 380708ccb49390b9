package oblefen

/**
 * Reads the custom category editor's category with the icons and colours to choose from.
 */
interface ObleFenGetUseCase {
    suspend fun execute(fromIds: Boolean, categoryId: Long, iconId: Long?, colorId: Long?): ObleFenGetResult
}
