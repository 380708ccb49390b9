package app.headers;

import Jh.C0_2;
import Jh.L_2;
import Jh.Z0_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineExceptionHandlers {
    // Default-argument bridge: bit 0 of mask set means no job was passed.
    public static ph.j_2 withExceptionHandler$default(C0_2 job, int mask, Object marker) {
        // Only bit 0 matters: when set, any passed job is discarded. marker is never read.
        if ((mask & 1) != 0) {
            job = null;
        }

        return withExceptionHandler(job);
    }

    @NotNull
    public static final ph.j_2 withExceptionHandler(@Nullable C0_2 job) {
        // job may be null here. The silent handler is added on top of the context built from it.
        ph.j_2 context = Z0_2.a(job);
        L_2.b_2 key = L_2.W7;

        // Handler that swallows every exception.
        final class SilentHandler extends ph.a_2 implements L_2 {
            public SilentHandler(L_2.b_2 handlerKey) {
                super(handlerKey);
            }

            /**
             * Empty body: exceptions reaching this handler are neither logged nor rethrown.
             */
            @Override
            public void handleException(@NotNull ph.j_2 handlerContext, @NotNull Throwable exception) {
            }
        }
        return context.plus(new SilentHandler(key));
    }
}
