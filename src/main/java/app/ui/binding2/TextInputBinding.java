// View binding of res/layout/item_text_input.xml, written by hand as the Android Gradle plugin would generate it.
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.items.WatcherEditText;

/**
 * Keeps the FrameLayout root private behind getRoot, and exposes the WatcherEditText as its one
 * public view field.
 */
public final class TextInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WatcherEditText input;

  private TextInputBinding(@NonNull FrameLayout rootView, @NonNull WatcherEditText input) {
    this.rootView = rootView;
    this.input = input;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so only attachToParent decides the attach. When it is true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(jp.cyrinix.code.R.layout.item_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the shared error path below. A found
    // view returns from inside the block.
    missingId: {
      id = jp.cyrinix.code.R.id.input;
      WatcherEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }
      return new TextInputBinding((FrameLayout) rootView, input);
    }
    // getResourceName turns the id kept in id into its full resource name, so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
