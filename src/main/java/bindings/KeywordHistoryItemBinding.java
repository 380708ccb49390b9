/*
 * Binds one keyword history row: a LinearLayout root holding the keyword text and a delete button.
 * inflate builds the row and passes its root to bind, which looks up both children by id and fails
 * before building the binding if either one is absent.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/keyword_history_item.xml, as the Android Gradle plugin would generate it.
 */
public final class KeywordHistoryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView keywordText;

  @NonNull
  public final ImageButton deleteButton;

  private KeywordHistoryItemBinding(@NonNull LinearLayout root, @NonNull TextView keywordText, @NonNull ImageButton deleteButton) {
    this.root = root;
    this.keywordText = keywordText;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static KeywordHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeywordHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is done by hand afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.keyword_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeywordHistoryItemBinding bind(@NonNull View rootView) {
    TextView keywordText = rootView.findViewById(R.id.keyword_text);
    ImageButton deleteButton = rootView.findViewById(R.id.delete_button);
    // One check covers both views, so the message does not say which of the two ids is missing.
    if (keywordText == null || deleteButton == null) {
      throw new NullPointerException("Missing required view in keyword_history_item");
    }
    return new KeywordHistoryItemBinding((LinearLayout) rootView, keywordText, deleteButton);
  }
}
