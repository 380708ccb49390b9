/*
 * Binds transfer_header, a LinearLayout root with one TextView whose ID is header_text. bind
 * throws with the full ID name if that view is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/transfer_header.xml, as the Android Gradle plugin would generate it.
 */
public final class TransferHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  private TransferHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; addView attaches on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.transfer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferHeaderBinding bind(@NonNull View rootView) {
    // The ID is kept in a local so the error path names the same ID that was searched for.
    int id = R.id.header_text;
    // Only the root's children and their subtrees are searched.
    TextView headerText = ViewBindings.findChildViewById(rootView, id);
    if (headerText != null) {
      return new TransferHeaderBinding((LinearLayout) rootView, headerText);
    }
    // Reached only when headerText is null; getResourceName gives the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
