/*
 * Links a frame to its caller, ending with a null caller.
 */
package app.coroutines2;

import org.jetbrains.annotations.Nullable;

public interface StackFrame {
    @Nullable
    StackFrame getCallerFrame();
}
