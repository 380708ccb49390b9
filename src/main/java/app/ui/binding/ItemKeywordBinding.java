/*
 * Binds the keyword row: a FrameLayout root that holds a text view found by id. inflate creates
 * the row and then calls bind, which checks that the child exists and names the missing id if it
 * does not.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/item_keyword.xml, as the Android Gradle plugin would generate it.
 */
public final class ItemKeywordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView keywordText;

  private ItemKeywordBinding(@NonNull FrameLayout rootView, @NonNull TextView keywordText) {
    this.rootView = rootView;
    this.keywordText = keywordText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching comes after inflation, so the parent still supplies layout params. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeywordBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits early when the view is missing, and id stays set for the error
    // message below.
    missingId: {
      id = R.id.keyword_text;
      TextView keywordText = ViewBindings.findChildViewById(rootView, id);
      if (keywordText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout.
      return new ItemKeywordBinding((FrameLayout) rootView, keywordText);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
