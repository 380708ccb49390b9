/*
 * Immutable screen state whose four connection flags are private and reach the view only as items,
 * in fixed order DAccount, Waon, Pex, Aquos.
 */
package externalservices

data class ExternalServicesV2State (
    private val isDAccountConnected: Boolean = false,
    private val isWaonConnected: Boolean = false,
    private val isPexConnected: Boolean = false,
    private val isAquosConnected: Boolean = false,
    val isSmsAuthenticated: Boolean = false,
    val showSmsAuthenticationDialog: Boolean = false,
) {
    /**
     * Built on first access only; the fields are vals, so the list stays consistent for this
     * instance, and each copy builds its own.
     */
    val items: List<Item> by lazy { buildItems() }

    private fun buildItems() = listOf(
        Item.DAccountItem(isDAccountConnected),
        Item.WaonItem(isWaonConnected),
        Item.PexItem(isPexConnected),
        Item.AquosItem(isAquosConnected),
    )
}
