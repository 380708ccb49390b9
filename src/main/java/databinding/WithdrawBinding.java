/*
 * Binds the withdraw layout. bind finds a FrameLayout container, an EditText, a CheckBox and a
 * Button below the LinearLayout root. It checks all four at once, then wraps them with the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/withdraw.xml, as the Android Gradle plugin would generate it.
 */
public final class WithdrawBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * The FrameLayout with ID fragment_container, kept with its concrete type.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final EditText reasonEditText;

  @NonNull
  public final CheckBox confirmCheckBox;

  @NonNull
  public final Button submitButton;

  private WithdrawBinding(@NonNull LinearLayout root, @NonNull FrameLayout fragmentContainer, @NonNull EditText reasonEditText, @NonNull CheckBox confirmCheckBox, @NonNull Button submitButton) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.reasonEditText = reasonEditText;
    this.confirmCheckBox = confirmCheckBox;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; addView attaches on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawBinding bind(@NonNull View rootView) {
    // All four lookups run before any check, and each one searches the root and its descendants.
    FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
    EditText reasonEditText = rootView.findViewById(R.id.reason_edit_text);
    CheckBox confirmCheckBox = rootView.findViewById(R.id.confirm_check_box);
    Button submitButton = rootView.findViewById(R.id.submit_button);
    // One message covers all four views, so the exception does not say which one was absent.
    if (fragmentContainer == null || reasonEditText == null || confirmCheckBox == null || submitButton == null) {
      throw new NullPointerException("Missing required view in withdraw");
    }
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new WithdrawBinding((LinearLayout) rootView, fragmentContainer, reasonEditText, confirmCheckBox, submitButton);
  }
}
