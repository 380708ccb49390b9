/*
 * Fetches affiliate links that match a keyword, returning a non-null list rather than suspending.
 */
package app.matching;

import java.util.List;

import jp.cyrinix.code.model.review.AffiliateLink;

import org.jetbrains.annotations.NotNull;

public interface AffiliateLinkSource {

    @NotNull
    List<AffiliateLink> fetchAffiliateLinks(@NotNull String keyword);

}
