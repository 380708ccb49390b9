/*
 * Binds activity_password_reset: inflate builds the tree and bind finds the email field and send
 * button beneath its root, checks both, and hands them with the root to the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/activity_password_reset.xml, as the Android Gradle plugin would generate it.
 */
public final class ActivityPasswordResetBinding implements ViewBinding {
  /**
   * The root is a public field as well as the result of getRoot; both give the same LinearLayout
   * that bind received.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final Button sendButton;

  private ActivityPasswordResetBinding(@NonNull LinearLayout root, @NonNull EditText emailEditText, @NonNull Button sendButton) {
    this.root = root;
    this.emailEditText = emailEditText;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_password_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordResetBinding bind(@NonNull View rootView) {
    EditText emailEditText = rootView.findViewById(R.id.email_edit_text);
    Button sendButton = rootView.findViewById(R.id.send_button);
    // One check covers both lookups, so the message does not say which id was absent; either
    // missing view throws NullPointerException before any binding is built.
    if (emailEditText == null || sendButton == null) {
      throw new NullPointerException("Missing required view in activity_password_reset");
    }
    // The cast requires the layout's top element to be a LinearLayout; any other type throws
    // ClassCastException here.
    return new ActivityPasswordResetBinding((LinearLayout) rootView, emailEditText, sendButton);
  }
}
