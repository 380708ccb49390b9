/*
 * Binds a FrameLayout row with one TextView found by the label_text id. bind is the only factory
 * and fails immediately when that child is missing.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of res/layout/text_action_item.xml. */
public final class TextActionItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView labelText;

  private TextActionItemBinding(@NonNull FrameLayout root, @NonNull TextView labelText) {
    this.root = root;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextActionItemBinding bind(@NonNull View rootView) {
    TextView labelText = ViewBindings.findChildViewById(rootView, jp.cyrinix.code.R.id.label_text);
    if (labelText == null) {
      // The message names the view with fixed text instead of resolving the id through the
      // resources, so building it needs no getResourceName call.
      throw new NullPointerException("Missing required view with ID: label_text");
    }
    return new TextActionItemBinding((FrameLayout) rootView, labelText);
  }
}
