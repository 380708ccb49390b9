/*
 * Two possible outcomes of the custom category dialog, as singleton objects.
 */
package customcategory

sealed class CustomCategoryDialogState {
    data object Success: CustomCategoryDialogState()
    data object UserCategoryExceedDialog: CustomCategoryDialogState()
}
