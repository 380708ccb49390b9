/*
 * Popup state is exposed as a Flow, alongside suspend calls named clear and refresh; only
 * refreshPopup declares IOException.
 */
package app.repository;

import java.io.IOException;

import jp.cyrinix.code.model.announcement.Popup;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PopupRepository {
    Object clearPopup(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    kotlinx.coroutines.flow.Flow<Popup> observePopup();

    Object refreshPopup(@NotNull Continuation<? super Unit> continuation) throws IOException;
}
