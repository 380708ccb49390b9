/*
 * Fetches monthly purchase summaries, per-family-member summary details and incomes over a date
 * range from ApiService, unwrapping the contents of each response. Each call's failure is rethrown
 * after passing through the mapError inherited from ExceptionMapper.
 */
package data.remote

import remote.ApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.response.income.IncomeV2ResponseItem
import jp.cyrinix.code.api.response.summary.SummaryDetailsContents
import jp.cyrinix.code.api.response.summary.SummaryShowResponseContents

internal class SummaryRemoteDataStoreImpl(
    private val service: ApiService
) : SummaryApi, ExceptionMapper {

    override suspend fun getSummary(
        year: Int,
        month: Int,
        birthdayMonth: Int
    ): SummaryShowResponseContents {
        // The year, month and birthdayMonth values go to the service unchanged, with no range
        // check here.
        return runCatching { service.getMonthlyPurchaseSummary(year, month, birthdayMonth).contents }
            .getOrElse { error -> throw mapError(error) }
    }

    override suspend fun getSummaryDetails(
        year: Int,
        month: Int,
        birthdayMonth: Int,
        familyMemberName: String,
        familyMemberId: Long
    ): SummaryDetailsContents {
        return runCatching {
            service.getPurchaseSummaryDetails(
                year,
                month,
                birthdayMonth,
                familyMemberName,
                familyMemberId
            ).contents
        }.getOrElse { error -> throw mapError(error) }
    }

    /**
     * Both dates are forwarded as raw strings without parsing, and the result is the incomes list
     * nested inside the response contents.
     */
    override suspend fun getIncomesBetween(
        startDate: String,
        endDate: String
    ): List<IncomeV2ResponseItem> {
        return runCatching {
            service.getIncomes(startDate, endDate)
                .contents
                .incomes
        }.getOrElse { error -> throw mapError(error) }
    }
}
