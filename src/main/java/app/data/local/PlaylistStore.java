/*
 * Declares storage of ScanHistory entries: savePlaylist takes one, removePlaylist takes a long id,
 * clearPlaylists takes nothing, and observePlaylists streams the list.
 */
package app.data.local;

import app.db.entity.ScanHistory;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PlaylistStore {
    Object clearPlaylists(@NotNull Continuation<? super Unit> continuation);
    Object removePlaylist(long id, @NotNull Continuation<? super Unit> continuation);
    Object savePlaylist(@NotNull ScanHistory scanHistory, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<List<ScanHistory>> observePlaylists();
}
