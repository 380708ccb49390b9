package app.data.local;

import app.db.entity.ScanHistory;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Playlists are saved one ScanHistory at a time, removed by id and observed as a full list.
 */
public interface PlaylistStore {
    @Nullable
    Object clearPlaylists(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object removePlaylist(long id, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object savePlaylist(@NotNull ScanHistory scanHistory, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<List<ScanHistory>> observePlaylists();
}
