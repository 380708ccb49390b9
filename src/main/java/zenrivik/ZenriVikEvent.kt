/*
 * Defines one-off events from ZenriVikViewModel; only success exists.
 */
package zenrivik

sealed class ZenriVikEvent {
    object RequestSucceeded : ZenriVikEvent()
}
