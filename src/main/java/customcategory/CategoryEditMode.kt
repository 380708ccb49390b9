/*
 * Tells the category dialog whether it registers a new category or edits the existing one with the
 * given id.
 */
package customcategory

sealed class CategoryEditMode {
    data object Register: CategoryEditMode()
    data class Edit(val categoryId: Long): CategoryEditMode() {
        override fun toString(): String {
            return "Edit(customCategoryId=$categoryId)"
        }
    }
}
