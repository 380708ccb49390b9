/*
 * Binds new_barcode_check: a FrameLayout root holding a toolbar, a progress container, a confirm
 * button, a result area with its background, icon and message, and texts for the read message, the
 * commodity and the barcode. Both inflate overloads end in bind. bind resolves all nine children
 * first and checks them together only afterwards, so on failure the message names the layout but
 * not which ID was missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/new_barcode_check.xml, as the Android Gradle plugin would generate it.
 */
public final class NewBarcodeCheckBinding implements ViewBinding {
  /**
   * Public twin of getRoot(); both return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final Button confirm;

  @NonNull
  public final LinearLayout resultBackground;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final TextView resultMessage;

  @NonNull
  public final TextView readMessage;

  @NonNull
  public final TextView commodity;

  @NonNull
  public final TextView barcode;

  private NewBarcodeCheckBinding(@NonNull FrameLayout root, @NonNull Toolbar toolbar, @NonNull FrameLayout progress, @NonNull Button confirm, @NonNull LinearLayout resultBackground, @NonNull ImageView resultIcon, @NonNull TextView resultMessage, @NonNull TextView readMessage, @NonNull TextView commodity, @NonNull TextView barcode) {
    this.root = root;
    this.toolbar = toolbar;
    this.progress = progress;
    this.confirm = confirm;
    this.resultBackground = resultBackground;
    this.resultIcon = resultIcon;
    this.resultMessage = resultMessage;
    this.readMessage = readMessage;
    this.commodity = commodity;
    this.barcode = barcode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static NewBarcodeCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so addView is never called on the null
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewBarcodeCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout root and not parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.new_barcode_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewBarcodeCheckBinding bind(@NonNull View rootView) {
    // The generic findViewById casts to each variable's declared type. A view of a different class
    // under one of these IDs throws ClassCastException before the null check below is reached.
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    FrameLayout progress = rootView.findViewById(R.id.progress);
    Button confirm = rootView.findViewById(R.id.confirm);
    LinearLayout resultBackground = rootView.findViewById(R.id.result_background);
    ImageView resultIcon = rootView.findViewById(R.id.result_icon);
    TextView resultMessage = rootView.findViewById(R.id.result_message);
    TextView readMessage = rootView.findViewById(R.id.read_message);
    TextView commodity = rootView.findViewById(R.id.commodity);
    TextView barcode = rootView.findViewById(R.id.barcode);
    // One combined condition means that any single missing child is enough to throw, and the
    // exception does not say which one it was.
    if (toolbar == null || progress == null || confirm == null || resultBackground == null || resultIcon == null || resultMessage == null || readMessage == null || commodity == null || barcode == null) {
      throw new NullPointerException("Missing required view in new_barcode_check");
    }
    // Reached only when all nine children exist. The root cast throws if the layout's root element
    // is not a FrameLayout.
    return new NewBarcodeCheckBinding((FrameLayout) rootView, toolbar, progress, confirm, resultBackground, resultIcon, resultMessage, readMessage, commodity, barcode);
  }
}
