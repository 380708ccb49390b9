package app.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the included progress view; the including bindings only need its root.
 */
public final class IncludedProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludedProgressBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedProgressBinding bind(@NonNull View rootView) {
    return new IncludedProgressBinding(rootView);
  }
}
