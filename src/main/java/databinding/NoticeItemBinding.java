/*
 * Binds notice_item, a LinearLayout root with an icon and a label. bind first rejects a null
 * argument, then casts the root and looks up item_icon followed by item_label. It throws as soon
 * as one is missing, with a message that carries the ID name as a fixed string instead of
 * resolving it from resources.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/notice_item.xml, as the Android Gradle plugin would generate it.
 */
public final class NoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.item_icon, not from an ID named icon; label likewise comes from
   * R.id.item_label.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  private NoticeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeItemBinding bind(@NonNull View view) {
    // Fails with the message rootView, rather than with a bare exception at the first findViewById
    // call.
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any type other than LinearLayout throws ClassCastException here, before any child
    // lookup.
    LinearLayout rootView = (LinearLayout) view;
    ImageView icon = rootView.findViewById(R.id.item_icon);
    // item_icon is checked before item_label is looked up, so when both are missing the message
    // names item_icon.
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: item_icon");
    }
    TextView label = rootView.findViewById(R.id.item_label);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: item_label");
    }
    return new NoticeItemBinding(rootView, icon, label);
  }
}
