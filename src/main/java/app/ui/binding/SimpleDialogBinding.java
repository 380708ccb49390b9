/*
 * Inflates or wraps the simple dialog layout and exposes its root and four child views as final
 * fields. Both inflate overloads lead to bind, which looks up each child by id and throws one
 * exception if any is absent, so a constructed binding never holds a null child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/simple_dialog.xml, as the Android Gradle plugin would generate it.
 */
public final class SimpleDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout actionButton;

  @NonNull
  public final TextView buttonText;

  private SimpleDialogBinding(@NonNull LinearLayout root, @NonNull TextView titleText, @NonNull TextView messageText, @NonNull FrameLayout actionButton, @NonNull TextView buttonText) {
    this.root = root;
    this.titleText = titleText;
    this.messageText = messageText;
    this.actionButton = actionButton;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SimpleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false lets the inflater build layout params from parent
    // without attaching. Attaching happens separately, so bind runs on the inflated layout root;
    // attaching inside the inflater would hand back parent instead.
    View root = inflater.inflate(R.layout.simple_dialog, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The one-argument overload passes null with false, so it never reaches this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleDialogBinding bind(@NonNull View rootView) {
    TextView titleText = rootView.findViewById(R.id.title_text);
    TextView messageText = rootView.findViewById(R.id.message_text);
    FrameLayout actionButton = rootView.findViewById(R.id.action_button);
    TextView buttonText = rootView.findViewById(R.id.button_text);
    if (titleText == null || messageText == null || actionButton == null || buttonText == null) {
      throw new NullPointerException("Missing required view in simple_dialog");
    }
    return new SimpleDialogBinding((LinearLayout) rootView, titleText, messageText, actionButton, buttonText);
  }
}
