package jp.cyrinix.code.api.response.term;

import serialization.ApiValue;

import org.jetbrains.annotations.NotNull;

import enums.EnumEntries;
import enums.EnumEntriesKt;

public enum CheckAgreementResult {
    @ApiValue("ok")
    OK,
    @ApiValue("ng")
    NG;

    /**
     * Entries are listed in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CheckAgreementResult> getEntries() {
        return $ENTRIES;
    }
}
