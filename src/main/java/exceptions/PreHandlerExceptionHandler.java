/*
 * Coroutine exception handler that, on SDK levels below 28, forwards an exception to the handler
 * returned by the getUncaughtExceptionPreHandler method of Thread. The method is found by
 * reflection once and cached in _preHandler. On level 28 and above, handleException returns
 * without touching it.
 */
package exceptions;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    // Holds this object until the reflective lookup has run, then the found method or null
    @Nullable
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(CoroutineExceptionHandler.Key);

    }

    public final Method getPreHandler() {
        Object value = this._preHandler;
        // Any value other than this means the lookup already ran, so a cached null is returned as
        // well and a failed lookup is not retried.
        if (value != this) {
            return (Method) value;
        }
        try {
            Method it = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
            // Only a public static method is kept, since it is later invoked with a null receiver.
            value = Modifier.isPublic(it.getModifiers()) && Modifier.isStatic(it.getModifiers()) ? it : null;
        } catch (Throwable e) {
            value = null;
        }
        this._preHandler = value;
        return (Method) value;
    }

    @Override
    public void handleException(@NotNull CoroutineContext context, @NotNull Throwable exception) {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                return;
            }
            Method preHandler = getPreHandler();
            Object result = null;
            // A null method leaves result null, so nothing is forwarded.
            if (preHandler instanceof Method) {
                result = preHandler.invoke(null, null);
            }
            Thread.UncaughtExceptionHandler handler = result instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) result : null;
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        } catch (Throwable thrown) {
            // Anything thrown, including by the forwarded handler, is rethrown unchanged and
            // without wrapping.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the reflective call without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
