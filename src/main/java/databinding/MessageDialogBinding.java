/*
 * Wraps the message_dialog layout, whose LinearLayout root is the only view it exposes. There are
 * no child lookups, so bind can fail only on the cast of the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/message_dialog.xml, as the Android Gradle plugin would generate it.
 */
public final class MessageDialogBinding implements ViewBinding {
  /**
   * Public twin of getRoot(); both return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  private MessageDialogBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the layout root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here.
    return new MessageDialogBinding((LinearLayout) rootView);
  }
}
