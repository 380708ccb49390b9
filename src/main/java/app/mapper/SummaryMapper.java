/*
 * Contract that builds one SummaryV2 from a summary response body plus a list of income items. It
 * declares the checked java.text ParseException, so callers must catch or declare it.
 */
package app.mapper;

import java.text.ParseException;
import java.util.List;

import jp.cyrinix.code.api.response.income.IncomeV2ResponseItem;
import jp.cyrinix.code.api.response.summary.SummaryShowResponseContents;
import jp.cyrinix.code.model.summary.SummaryV2;

import org.jetbrains.annotations.NotNull;

public interface SummaryMapper {

    @NotNull
    SummaryV2 toSummary(
            @NotNull SummaryShowResponseContents contents,
            @NotNull List<IncomeV2ResponseItem> incomes
    ) throws ParseException;
}
