/*
 * Holds ZenriVikViewModel's UI state; loading starts off.
 */
package zenrivik

data class ZenriVikState(
    val isLoading: Boolean = false
)
