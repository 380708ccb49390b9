/*
 * Binds the dialog_mive_tor layout: a LinearLayout root holding a RecyclerView and a close button.
 * The one-argument inflate delegates with no parent and no attaching, then bind resolves both
 * children in order and builds the binding only if both exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/dialog_mive_tor.xml, as the Android Gradle plugin would generate it.
 */
public final class DialogMiveTorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView prizeList;

  @NonNull
  public final Button closeButton;

  private DialogMiveTorBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView prizeList, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.prizeList = prizeList;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMiveTorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout root gets no parent-derived layout params, and attachToParent
    // stays false so parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMiveTorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mive_tor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMiveTorBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the ID that failed; for
    // example if prize_list is found but close_button is not, the message carries close_button's
    // full resource name as returned by getResourceName.
    int id;
    missingId: {
      id = R.id.prize_list;
      RecyclerView prizeList = ViewBindings.findChildViewById(rootView, id);
      if (prizeList == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new DialogMiveTorBinding((LinearLayout) rootView, prizeList, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
