/*
 * Binds item_keywords: a ConstraintLayout root with a single Flow helper. inflate creates the tree
 * unattached, adds it to parent when asked, and calls bind. bind looks up the Flow by ID, and a
 * missing Flow becomes a NullPointerException that names keyword_flow.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/item_keywords.xml, as the Android Gradle plugin would generate it.
 */
public final class ItemKeywordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Flow is a virtual ConstraintLayout helper that draws nothing itself and positions the views
   * whose IDs it references. Views meant to be arranged by it must be children of the root and be
   * referenced by this Flow.
   */
  @NonNull
  public final Flow keywordFlow;

  private ItemKeywordsBinding(@NonNull ConstraintLayout rootView, @NonNull Flow keywordFlow) {
    this.rootView = rootView;
    this.keywordFlow = keywordFlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeywordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_keywords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeywordsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the block has one exit, so on failure id is always R.id.keyword_flow
    // and that resource name ends up in the message.
    missingId: {
      id = R.id.keyword_flow;
      Flow keywordFlow = ViewBindings.findChildViewById(rootView, id);
      if (keywordFlow == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException if the layout's root
      // element is of another type.
      return new ItemKeywordsBinding((ConstraintLayout) rootView, keywordFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
