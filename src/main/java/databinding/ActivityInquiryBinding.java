/*
 * Binds activity_inquiry, a frame-rooted form with a toolbar, a notice text, a date picker trigger
 * with its text, e-mail and message inputs, a submit button and a progress frame. inflate builds
 * the view tree and forwards it to bind, which looks up each child and hands them all to the
 * constructor at once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/activity_inquiry.xml, as the Android Gradle plugin would generate it.
 */
public final class ActivityInquiryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView noticeText;

  /**
   * Typed as a plain View, so any view class in the layout is accepted here and only click-style
   * View calls are available without a cast.
   */
  @NonNull
  public final View dateButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final FrameLayout progress;

  private ActivityInquiryBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView noticeText, @NonNull View dateButton, @NonNull TextView dateText, @NonNull EditText emailInput, @NonNull EditText messageInput, @NonNull Button submitButton, @NonNull FrameLayout progress) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.noticeText = noticeText;
    this.dateButton = dateButton;
    this.dateText = dateText;
    this.emailInput = emailInput;
    this.messageInput = messageInput;
    this.submitButton = submitButton;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInquiryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view after an unattached inflation keeps the binding on the inflated frame; a
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInquiryBinding bind(@NonNull View rootView) {
    // Every child is found by findViewById and cast to its field's type; a child whose class
    // differs from its cast throws ClassCastException, and no lookup result is tested before the
    // constructor runs.
    return new ActivityInquiryBinding((FrameLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.toolbar),
        (TextView) rootView.findViewById(R.id.noticeText),
        rootView.findViewById(R.id.dateButton),
        (TextView) rootView.findViewById(R.id.dateText),
        (EditText) rootView.findViewById(R.id.emailInput),
        (EditText) rootView.findViewById(R.id.messageInput),
        (Button) rootView.findViewById(R.id.submitButton),
        (FrameLayout) rootView.findViewById(R.id.progress));
  }
}
