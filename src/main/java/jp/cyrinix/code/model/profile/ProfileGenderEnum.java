/*
 * Genders with fixed int codes MALE 2, FEMALE 3 and UNSETTING 0; getValue returns that code, not
 * the ordinal, and GenderSelectFragment writes the same 2 and 3 into sex_id directly.
 */
package jp.cyrinix.code.model.profile;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProfileGenderEnum {
    MALE(2),
    FEMALE(3),
    UNSETTING(0);

    private final int value;
    @NotNull
    private static final EnumEntries<ProfileGenderEnum> ENTRIES = EnumEntriesKt.enumEntries(values());

    private ProfileGenderEnum(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    @NotNull
    public static EnumEntries<ProfileGenderEnum> getEntries() {
        return ENTRIES;
    }
}
