/*
 * Declares follower storage over Announcement2 items: a suspending batch save and removal by long
 * id, plus three Flows, for the list, an Integer count and a Boolean, each collected by the
 * caller.
 */
package app.data.local;

import app.db.entity.Announcement2;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FollowStore {
    Object removeFollower(long id, @NotNull Continuation<? super Unit> continuation);
    Object saveFollowers(@NotNull List<Announcement2> items, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<Integer> observeFollowerCount();

    @NotNull
    Flow<Boolean> observeFollowing();

    @NotNull
    Flow<List<Announcement2>> observeFollowers();
}
