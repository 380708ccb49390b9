/*
 * Holds the birthday, real or default, shown on the screen.
 */
package app.data.api

import jp.cyrinix.code.model.YMD

data class PointExchangeWaonV2OnInitBirthDayUseCaseResult (
    val birthday : YMD
)
