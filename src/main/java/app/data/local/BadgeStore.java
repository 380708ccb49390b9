/*
 * Declares a suspending pair over a list of MarriageStatusMaster: getBadges resumes with the list,
 * and saveBadges takes one and resumes with Unit.
 */
package app.data.local;

import app.db.entity.MarriageStatusMaster;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BadgeStore {
    Object getBadges(@NotNull Continuation<? super List<MarriageStatusMaster>> continuation);
    Object saveBadges(@NotNull List<MarriageStatusMaster> items, @NotNull Continuation<? super Unit> continuation);
}
