/*
 * Affiliate shops, each tied to a fixed domain string returned by getDomain, for example RAKUTEN
 * gives "rakuten.co.jp".
 */
package jp.cyrinix.code.model.review;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AffiliateType {
    AMAZON("amazon.co.jp"),
    RAKUTEN("rakuten.co.jp"),
    YAHOO_SHOPPING("yahoo.co.jp");

    /**
     * Holds a bare host suffix with no scheme or path; the three values are distinct.
     */
    @NotNull
    private final String domain;
    @NotNull
    private static final EnumEntries<AffiliateType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private AffiliateType(String domain) {
        this.domain = domain;
    }

    @NotNull
    public final String getDomain() {
        return this.domain;
    }

    @NotNull
    public static EnumEntries<AffiliateType> getEntries() {
        return ENTRIES;
    }
}
