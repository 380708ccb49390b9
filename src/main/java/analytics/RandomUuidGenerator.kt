/*
 * Supplies a new random UUID string from UUID.randomUUID on each call.
 */
package analytics

import java.util.UUID

class RandomUuidGenerator : UuidGenerator {
    override fun generate(): String {
        return UUID.randomUUID().toString()
    }
}
