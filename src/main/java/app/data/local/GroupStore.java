/*
 * Declares a suspending pair over a list of SizeOfChildrenMaster: getGroups resumes with the list,
 * and saveGroups takes one and resumes with Unit.
 */
package app.data.local;

import app.db.entity.SizeOfChildrenMaster;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GroupStore {
    Object getGroups(@NotNull Continuation<? super List<SizeOfChildrenMaster>> continuation);
    Object saveGroups(@NotNull List<SizeOfChildrenMaster> items, @NotNull Continuation<? super Unit> continuation);
}
