// View binding of res/layout/local_shard.xml, written by hand as the Android Gradle plugin would generate it.
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the local_shard layout: a ConstraintLayout root and a TextView with id text, each set once
 * by the private constructor called from bind.
 */
public final class LocalShard implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  private LocalShard(@NonNull ConstraintLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalShard inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalShard inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that bind receives the shard's root. Passing parent only lets
    // the inflater build layout params suited to it.
    View root = inflater.inflate(jp.cyrinix.code.R.layout.local_shard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalShard bind(@NonNull View rootView) {
    int id;
    // A missing text view breaks out of the block with id equal to R.id.text, and the message then
    // carries that id's full resource name. When the view is found, the root is cast to
    // ConstraintLayout and the binding is returned.
    missingId: {
      id = jp.cyrinix.code.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      return new LocalShard((ConstraintLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
