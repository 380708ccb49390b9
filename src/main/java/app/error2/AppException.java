package app.error2;

import org.jetbrains.annotations.Nullable;

/**
 * Base of the app's own exceptions here; WrappedException passes its message and cause on as given.
 */
public class AppException extends Exception {
   public AppException(@Nullable String message, @Nullable Throwable cause) {
      super(message, cause);
   }
}
