/*
 * Wraps a view whose root is a FrameLayout and has no bound children. bind checks the root for
 * null and casts it, and getRoot returns it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameRootBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  public FrameRootBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FrameRootBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored. Here it
    // throws with the message "rootView" instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FrameRootBinding((FrameLayout) rootView);
  }
}
