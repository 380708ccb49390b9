/*
 * Pairs a target id with a type string; unlike sibling request classes, both fields are mutable.
 */
package jp.cyrinix.code.api.request.purchase

data class PurchaseRequestForceSatisfy(
    var target_id: Long,
    var target_type: String
)
