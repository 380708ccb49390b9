/*
 * Binds memo.xml, a LinearLayout holding a clear icon and a WatcherEditText: inflate builds the
 * layout and passes its root to bind, which finds both views and stores them with the root. Only
 * the three-argument inflate is offered, so callers always choose the parent and whether to
 * attach.
 */
package app.calendar.databinding;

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
 * View binding of res/layout/memo.xml, as the Android Gradle plugin would generate
 * it.
 */
public final class MemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final WatcherEditText memoEdit;

  private MemoBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearIcon, @NonNull WatcherEditText memoEdit) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.memoEdit = memoEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemoBinding bind(@NonNull View rootView) {
    int id;
    // clear_icon is looked up before memo_edit. When both are missing, id still holds clear_icon
    // at the break, so the error names that one.
    missingId: {
      id = R.id.clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.memo_edit;
      // The lookup result is assigned straight to WatcherEditText. A view with this id of another
      // type therefore fails with ClassCastException instead of the missing-view error.
      WatcherEditText memoEdit = ViewBindings.findChildViewById(rootView, id);
      if (memoEdit == null) {
        break missingId;
      }

      return new MemoBinding((LinearLayout) rootView, clearIcon, memoEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
