/*
 * Output data keys for API key registration; the only constant, FAILURE_REASON, maps to the same
 * key string as the output enums that follow.
 */
package jp.valnerio.worker.api.apikey;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * テナント登録のアウトプットデータキー定義.
 * @param key データキー
 */
public enum ApiKeyOutputKeys {
     FAILURE_REASON("key.failure_reason");

     /**
      * Built once from values(), so getEntries returns the constants in declaration order.
      */
     private static final EnumEntries<ApiKeyOutputKeys> $ENTRIES = EnumEntriesKt.enumEntries(values());
     @NotNull
     private final String key;

     ApiKeyOutputKeys(String key) { this.key = key; }
     @NotNull
     public static EnumEntries<ApiKeyOutputKeys> getEntries() { return $ENTRIES; }
     @NotNull
     public final String getKey() { return key; }
}
