/*
 * A module-internal suspending query that returns the VelsaNix count as an Int.
 */
package galdavo

internal interface VelsaNixCountUseCase {
    suspend fun getVelsaNixCount(): Int
}
