/*
 * Pairs a gate keeper name with its boolean value; GateKeeperStore keys entries by this name.
 */
package gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
