/*
 * Final AppException subtype whose optional message and cause go straight to AppException's
 * constructor.
 */
package app.error2;

import org.jetbrains.annotations.Nullable;

public final class WrappedException extends AppException {
   public WrappedException(@Nullable String message, @Nullable Throwable cause) {
      super(message, cause);
   }
}
