/*
 * Inflates or wraps the text dialog layout and holds its title, its body, and two button frames
 * with their labels as final fields. Every inflate path ends in bind, which fetches all six
 * children by id and throws one NullPointerException naming the layout if any is missing, so
 * callers can use the fields without null checks. The constructor is private, so these factory
 * methods are the only way to get an instance.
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
 * View binding of res/layout/text_dialog.xml, as the Android Gradle plugin would generate it.
 */
public final class TextDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final FrameLayout positiveButton;

  @NonNull
  public final TextView positiveButtonText;

  @NonNull
  public final FrameLayout negativeButton;

  @NonNull
  public final TextView negativeButtonTextView;

  private TextDialogBinding(@NonNull LinearLayout root, @NonNull TextView titleText, @NonNull TextView bodyTextView, @NonNull FrameLayout positiveButton, @NonNull TextView positiveButtonText, @NonNull FrameLayout negativeButton, @NonNull TextView negativeButtonTextView) {
    this.root = root;
    this.titleText = titleText;
    this.bodyTextView = bodyTextView;
    this.positiveButton = positiveButton;
    this.positiveButtonText = positiveButtonText;
    this.negativeButton = negativeButton;
    this.negativeButtonTextView = negativeButtonTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. Attaching inside the inflater would return parent instead
    // of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextDialogBinding bind(@NonNull View rootView) {
    TextView titleText = rootView.findViewById(R.id.title_text);
    TextView bodyTextView = rootView.findViewById(R.id.body_text_view);
    FrameLayout positiveButton = rootView.findViewById(R.id.positive_button);
    TextView positiveButtonText = rootView.findViewById(R.id.positive_button_text);
    FrameLayout negativeButton = rootView.findViewById(R.id.negative_button);
    TextView negativeButtonTextView = rootView.findViewById(R.id.negative_button_text_view);
    // All six lookups run before this single check, so the message says only that some view is
    // missing, not which one. The cast below then requires the layout root to be a LinearLayout,
    // or a ClassCastException is thrown.
    if (titleText == null || bodyTextView == null || positiveButton == null || positiveButtonText == null || negativeButton == null || negativeButtonTextView == null) {
      throw new NullPointerException("Missing required view in text_dialog");
    }
    return new TextDialogBinding((LinearLayout) rootView, titleText, bodyTextView, positiveButton, positiveButtonText, negativeButton, negativeButtonTextView);
  }
}
