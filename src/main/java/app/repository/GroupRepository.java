/*
 * Group operations keyed by an int group id, each a suspend call that completes with Unit.
 */
package app.repository;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.ApiForbiddenException;
import api.ApiUnauthorizedException;

public interface GroupRepository {
    /**
     * Every method here declares IOException plus the api unauthorized and forbidden exceptions,
     * which Java callers must catch or rethrow; adding members takes a List of String entries.
     */
    Object addGroupMembers(int groupId, @NotNull List<String> members, @NotNull Continuation<? super Unit> continuation) throws IOException, ApiUnauthorizedException, ApiForbiddenException;
    Object deleteGroup(int groupId, @NotNull Continuation<? super Unit> continuation) throws IOException, ApiUnauthorizedException, ApiForbiddenException;
    Object leaveGroup(int groupId, @NotNull Continuation<? super Unit> continuation) throws IOException, ApiUnauthorizedException, ApiForbiddenException;
    Object renameGroup(int groupId, @NotNull String name, @NotNull Continuation<? super Unit> continuation) throws IOException, ApiUnauthorizedException, ApiForbiddenException;
}
