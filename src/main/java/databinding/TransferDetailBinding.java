/*
 * Binds transfer_detail. bind finds a body TextView and a title TextView below the LinearLayout
 * root and throws if either lookup fails. The exception names the first ID that was not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/transfer_detail.xml, as the Android Gradle plugin would generate it.
 */
public final class TransferDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView title;

  private TransferDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView body, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.transfer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so on failure it holds the ID that came back null. If body is
    // missing, id stays R.id.body and title is never looked up. If body is found but title is
    // missing, id is R.id.title.
    int id = R.id.body;
    // Searches the root's children and their subtrees, not the root itself.
    TextView body = ViewBindings.findChildViewById(rootView, id);
    if (body != null) {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        return new TransferDetailBinding((LinearLayout) rootView, body, title);
      }
    }
    // Reached only when one of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
