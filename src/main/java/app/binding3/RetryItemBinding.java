/*
 * Wraps a FrameLayout row that has no children to look up. bind only casts the given view, so a
 * root of any other type fails with ClassCastException.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of res/layout/retry_item.xml (the row binds no children). */
public final class RetryItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  private RetryItemBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RetryItemBinding bind(@NonNull View rootView) {
    return new RetryItemBinding((FrameLayout) rootView);
  }
}
