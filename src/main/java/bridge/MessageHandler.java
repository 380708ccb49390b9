/*
 * Declares a suspending dispatcher that receives a message as a map of strings. It also receives
 * two suspending callbacks, one taking a JSONObject and one taking a plain String.
 */
package bridge;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public interface MessageHandler {
    // Suspending call: returns the result or the coroutine suspension marker.
    @Nullable
    Object dispatch(
            @NotNull Map<String, String> message,
            @NotNull Function2<? super JSONObject, ? super Continuation<? super Unit>, ?> handleJsonMessage,
            @NotNull Function2<? super String, ? super Continuation<? super Unit>, ?> handlePlainTextMessage,
            @NotNull Continuation<? super Unit> continuation);
}
