/*
 * Binds a quest_task_item row. bind rejects a null root, casts it to LinearLayout, and finds a
 * LinearLayout button, an icon, a label and a trailing image. Each lookup is checked in turn, and
 * the first one missing throws with that ID's short name. So a returned binding holds all four
 * views.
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
 * View binding of res/layout/quest_task_item.xml, as the Android Gradle plugin would generate it.
 */
public final class QuestTaskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with ID task_button, which is itself a LinearLayout.
   */
  @NonNull
  public final LinearLayout button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView next;

  private QuestTaskItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout button, @NonNull ImageView icon, @NonNull TextView label, @NonNull ImageView next) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.label = label;
    this.next = next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; addView attaches the root on request and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.quest_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestTaskItemBinding bind(@NonNull View view) {
    // Rejects null up front with the message rootView, before the cast and the first lookup.
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    LinearLayout rootView = (LinearLayout) view;
    // findViewById on the root checks the root itself first, then its descendants.
    LinearLayout button = rootView.findViewById(R.id.task_button);
    if (button == null) {
      // The message uses the literal ID name, not getResourceName, so it has no package prefix.
      throw new NullPointerException("Missing required view with ID: task_button");
    }
    ImageView icon = rootView.findViewById(R.id.item_icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: item_icon");
    }
    TextView label = rootView.findViewById(R.id.item_label);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: item_label");
    }
    ImageView next = rootView.findViewById(R.id.task_next);
    if (next == null) {
      throw new NullPointerException("Missing required view with ID: task_next");
    }
    return new QuestTaskItemBinding(rootView, button, icon, label, next);
  }
}
