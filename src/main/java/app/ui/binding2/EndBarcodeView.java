/*
 * Inflates or wraps the end_barcode layout, whose FrameLayout root is the only view the binding
 * holds. Both inflate overloads end in bind, which rejects a null view and casts any other view to
 * FrameLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/** The binding of the barcode chance screen's end row (layout end_barcode), as view binding generates it. */
public final class EndBarcodeView implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private EndBarcodeView(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndBarcodeView inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndBarcodeView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.end_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndBarcodeView bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check bind would return a binding whose root is
    // null instead of throwing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new EndBarcodeView((FrameLayout) rootView);
  }
}
