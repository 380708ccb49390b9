/*
 * Carries a nullable id and a map of nullable values keyed by strings, as an identifiable event.
 */
package messaging

class PayloadEvent(
    override val id: String?,
    val payload: Map<String, Any?>
): Identifiable
