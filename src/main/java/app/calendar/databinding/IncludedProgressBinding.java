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

  /** The reload button and the message; absent (null) where the included layout has none. */
  public final View reload;

  public final android.widget.TextView message;

  private IncludedProgressBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.reload = rootView.findViewById(res.ResIds.reload);
    this.message = rootView.findViewById(res.ResIds.message);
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
