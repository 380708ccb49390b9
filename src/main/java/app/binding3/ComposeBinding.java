/*
 * Wraps a single ComposeView as a view binding: bind takes the given view itself as the root and
 * does no child lookups, so it never fails over a missing id.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class ComposeBinding implements ViewBinding {
  @NonNull
  public final ComposeView composeRoot;

  @NonNull
  public final ComposeView composeContent;

  public ComposeBinding(@NonNull ComposeView composeRoot, @NonNull ComposeView composeContent) {
    this.composeRoot = composeRoot;
    this.composeContent = composeContent;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return composeRoot;
  }

  @NonNull
  public static ComposeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The content field reuses the root view, so both fields point to one object. A root that is
    // not a ComposeView throws ClassCastException here.
    ComposeView composeContent = (ComposeView) rootView;

    return new ComposeBinding((ComposeView) rootView, composeContent);
  }
}
