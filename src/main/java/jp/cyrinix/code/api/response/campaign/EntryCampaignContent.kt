/*
 * Wraps one EntryCampaignBase, and equality and copy depend only on that field.
 */
package jp.cyrinix.code.api.response.campaign

data class EntryCampaignContent(
    val base: EntryCampaignBase
)
