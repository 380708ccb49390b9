/*
 * Reports the outcome of a load: success, or an error with a nullable exception.
 */
package app.image;

import org.jetbrains.annotations.Nullable;

public interface LoadCallback {
    void onSuccess();
    void onError(@Nullable Exception e);
}
