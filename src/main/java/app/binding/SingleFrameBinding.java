/*
 * Wraps a view whose root is a FrameLayout and binds no children. bind null-checks and casts the
 * root, and getRoot returns it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout container;

  public SingleFrameBinding(@NonNull FrameLayout container) {
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return container;
  }

  @NonNull
  public static SingleFrameBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this explicit check keeps a null root from being stored and
    // throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SingleFrameBinding((FrameLayout) rootView);
  }
}
