/*
 * Routes into a review image detail, each with a fixed string prefixed "via" that getString
 * returns; PHOTO_CATALOG, for instance, gives "viaPhotoCatalog".
 */
package jp.cyrinix.code.model.review;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ShowReviewImageDetailKind {
    REVIEW("viaReview"),
    PHOTO_LIST("viaPhotoList"),
    PHOTO_CATALOG("viaPhotoCatalog");

    /**
     * Final and set once per constant; the three strings are distinct, so each maps back to
     * exactly one constant.
     */
    @NotNull
    private final String string;
    @NotNull
    private static final EnumEntries<ShowReviewImageDetailKind> ENTRIES = EnumEntriesKt.enumEntries(values());

    private ShowReviewImageDetailKind(String string) {
        this.string = string;
    }

    @NotNull
    public final String getString() {
        return this.string;
    }

    @NotNull
    public static EnumEntries<ShowReviewImageDetailKind> getEntries() {
        return ENTRIES;
    }
}
