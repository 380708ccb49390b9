/*
 * Binds message_detail: a FrameLayout root with a toolbar, title and publication-time texts, a
 * LinkableTextView body, an action button and a progress container. Both inflate overloads end in
 * bind. bind casts the root and looks up every child with findViewById inside one constructor
 * call, in the order the constructor lists them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;
import jp.cyrinix.code.view.common.LinkableTextView;

/**
 * View binding of res/layout/message_detail.xml, as the Android Gradle plugin would generate it.
 */
public final class MessageDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView publishedAtText;

  @NonNull
  public final LinkableTextView bodyText;

  @NonNull
  public final Button buttonV2ApplyCodePoint;

  @NonNull
  public final LinearLayout linearLayoutProgress;

  /**
   * Stores each view as given; the constructor itself does no lookup or validation.
   */
  private MessageDetailBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull TextView publishedAtText, @NonNull LinkableTextView bodyText, @NonNull Button buttonV2ApplyCodePoint, @NonNull LinearLayout linearLayoutProgress) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.publishedAtText = publishedAtText;
    this.bodyText = bodyText;
    this.buttonV2ApplyCodePoint = buttonV2ApplyCodePoint;
    this.linearLayoutProgress = linearLayoutProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the null parent never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned root as the layout's own FrameLayout. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDetailBinding bind(@NonNull View rootView) {
    // findViewById searches the whole tree under the root, and each result is cast to its field's
    // type. An ID that belongs to a view of another class throws ClassCastException here.
    return new MessageDetailBinding((FrameLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.toolbar),
        (TextView) rootView.findViewById(R.id.titleText),
        (TextView) rootView.findViewById(R.id.publishedAtText),
        (LinkableTextView) rootView.findViewById(R.id.bodyText),
        (Button) rootView.findViewById(R.id.buttonV2ApplyCodePoint),
        (LinearLayout) rootView.findViewById(R.id.linearLayoutProgress));
  }
}
