// View binding of res/layout/item_text_resource.xml, written by hand as the Android Gradle plugin would generate it.
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the FrameLayout root and its single TextView. getRoot returns the root typed as
 * FrameLayout.
 */
public final class TextResourceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  private TextResourceBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater size the root from parent's layout
    // params. The addView below then stays the only attach.
    View root = inflater.inflate(jp.cyrinix.code.R.layout.item_text_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextResourceBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned inside the labeled block so that, after the break, the error path still knows
    // which lookup failed.
    missingId: {
      id = jp.cyrinix.code.R.id.textView;
      // findChildViewById searches only beneath rootView, not rootView itself. A null result
      // breaks to the throw instead of building a binding.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      // The root must be a FrameLayout; any other root type throws ClassCastException here.
      return new TextResourceBinding((FrameLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
