/*
 * Bundles one campaign with the list of commodities linked to it.
 */
package app.data.local

import app.db.entity.LocalCampaign
import app.db.entity.LocalCommodity

data class LocalCampaignWithCommodities(
    val campaign: LocalCampaign,
    val commodities: List<LocalCommodity>,
)
