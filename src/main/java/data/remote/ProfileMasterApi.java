/*
 * Suspend-style reads of master data: one whole ProfileMasterResponseContents and a list looked up
 * by zip code. Both declare IOException.
 */
package data.remote;

import java.io.IOException;
import java.util.List;

import jp.cyrinix.code.api.response.master.NewZipCodeResponseContents;
import jp.cyrinix.code.api.response.master.ProfileMasterResponseContents;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** プロフィールマスタAPIの公開インターフェース。 */
public interface ProfileMasterApi {
    Object getProfileMaster(@NotNull Continuation<? super ProfileMasterResponseContents> continuation) throws IOException;

    /**
     * The zip code is passed as a String, so any leading zeros are kept. It completes with a
     * possibly multi-entry list.
     */
    Object getNewZipCodes(@NotNull String zipCode, @NotNull Continuation<? super List<NewZipCodeResponseContents>> continuation) throws IOException;
}
