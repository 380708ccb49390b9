package analytics

/**
 * Makes random identifiers (OAuth state values, file names); UuidGenerator2 is the implementation.
 */
interface UuidGenerator {
    fun generate(): String
}
