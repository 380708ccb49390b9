/*
 * Defines a closed set of ad-setting commands, so a `when` over AdSetCommand can be exhaustive
 * without an else branch; five variants carry a payload and four are singletons with none.
 */
package lanlenix

import jp.cyrinix.code.model.barcode.ExtCampaign

sealed class AdSetCommand {
    data class SetAcquisitionType(
        val extCampaign: ExtCampaign?
    ) : AdSetCommand()

    object ResetAdIdentifiers : AdSetCommand()
    object ClearAdIdentifiers : AdSetCommand()
    object UnsetAdIdentifiers : AdSetCommand()
    data class SetAdEadv(val data: String) : AdSetCommand()
    data class SetAdEaid(val data: String) : AdSetCommand()
    data class SetAdEbuy(val data: String) : AdSetCommand()
    data class SetAdEcid(val data: String) : AdSetCommand()
    object ClearAdData : AdSetCommand()
}
