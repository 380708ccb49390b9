/*
 * Declares a suspending pair over a list of SizeOfFamilyMaster: getLabelList resumes with the
 * list, and saveLabelList takes one and resumes with Unit.
 */
package app.data.local;

import app.db.entity.SizeOfFamilyMaster;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LabelStore {
    Object getLabelList(@NotNull Continuation<? super List<SizeOfFamilyMaster>> continuation);
    Object saveLabelList(@NotNull List<SizeOfFamilyMaster> items, @NotNull Continuation<? super Unit> continuation);
}
