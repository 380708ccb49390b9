package app.categorysetting

/**
 * The trailing icon of a category row: an arrow (opens the editor), the reorder handle, or none.
 */
enum class ActionIconType {
    ARROW,
    REORDER,
    NONE,
}
