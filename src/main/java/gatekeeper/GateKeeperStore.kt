/*
 * Keeps gate keeper lists per app id in nested concurrent maps, and each write replaces an app's
 * whole set.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {
    private val gateKeepersByAppId = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    /**
     * Returns null for an unknown app id; the list order is unspecified.
     */
    fun getGateKeepers(appId: String): List<GateKeeper>? =
        gateKeepersByAppId[appId]?.map { it.value }

    /**
     * If two entries share a name, the later one wins.
     */
    fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        gateKeepersByAppId[appId] = gateKeeperList
            .associateTo(ConcurrentHashMap()) { it.name to it }
    }
}
