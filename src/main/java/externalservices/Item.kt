/*
 * List rows, one per external service, each marked registered when that service is connected.
 */
package externalservices

sealed class Item {
    data class DAccountItem(val registered: Boolean) : Item()
    data class WaonItem(val registered: Boolean) : Item()
    data class PexItem(val registered: Boolean) : Item()
    data class AquosItem(val registered: Boolean) : Item()
}
