/*
 * StatsProvider with no members of its own; nothing in it to call.
 */
package stats

class StatsProviderImpl : StatsProvider
