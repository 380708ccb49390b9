/*
 * Binds the comment_input layout, a LinearLayout root with a clear icon ImageView and a
 * WatcherEditText input. bind looks up the icon first and the input second, so when both are
 * missing the NullPointerException names clear_icon. Instances come only from inflate, which takes
 * an explicit parent and attach flag, or from bind on an existing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;
import ui.items.WatcherEditText;

/**
 * View binding of res/layout/comment_input.xml, as the Android Gradle plugin would generate
 * it.
 */
public final class CommentInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final WatcherEditText input;

  private CommentInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearIcon, @NonNull WatcherEditText input) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.input = input;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the comment_input root that bind
    // expects.
    View root = inflater.inflate(R.layout.comment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.input;
      // The lookup result is cast to WatcherEditText on assignment, so the view under input must
      // be that type or a subclass of it.
      WatcherEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      return new CommentInputBinding((LinearLayout) rootView, clearIcon, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
