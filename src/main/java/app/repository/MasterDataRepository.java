/*
 * Serves profile master lists (prefecture, occupation, hobby, birth, gender and income) as lists
 * of ProfileMasterData, plus a full master fetch and an address search by keyword. Every method is
 * suspend-style and returns its result through the Continuation.
 */
package app.repository;

import java.io.IOException;
import java.util.List;

import jp.cyrinix.code.model.master.Address;
import jp.cyrinix.code.model.master.ProfileMasterData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface MasterDataRepository {
    Object getPrefectureMasters(@NotNull Continuation<? super List<ProfileMasterData>> continuation);
    Object getOccupationMasters(@NotNull Continuation<? super List<ProfileMasterData>> continuation);
    Object getHobbyMasters(@NotNull Continuation<? super List<ProfileMasterData>> continuation);
    Object getBirthMasters(@NotNull Continuation<? super List<ProfileMasterData>> continuation);
    Object getGenderMasters(@NotNull Continuation<? super List<ProfileMasterData>> continuation);

    /**
     * Only this fetch and searchAddresses declare IOException, which callers must catch or pass
     * on.
     */
    Object fetchMasterData(@NotNull Continuation<? super Unit> continuation) throws IOException;
    Object searchAddresses(@NotNull String keyword, @NotNull Continuation<? super List<Address>> continuation) throws IOException;
    Object getIncomeMasters(@NotNull Continuation<? super List<ProfileMasterData>> continuation);
}
