/*
 * Declares storage of LocalReceiptImage records, several filtered by a boolean flag: count, load
 * and observe take the flag, while listSettings takes none. saveSetting writes one record, and
 * clearSettings takes no argument.
 */
package app.data.local;

import app.db.entity.LocalReceiptImage;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SettingsStore {
    Object clearSettings(@NotNull Continuation<? super Unit> continuation);
    Object getSettingCount(boolean flag, @NotNull Continuation<? super Integer> continuation);

    /**
     * Takes an int index together with the flag and resumes with a String.
     */
    Object getSettingLabel(int index, boolean flag, @NotNull Continuation<? super String> continuation);
    Object listSettings(@NotNull Continuation<? super List<LocalReceiptImage>> continuation);
    Object loadSettings(boolean flag, @NotNull Continuation<? super List<LocalReceiptImage>> continuation);
    Object saveSetting(@NotNull LocalReceiptImage localReceiptImage, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<List<LocalReceiptImage>> observeSettings(boolean flag);
}
