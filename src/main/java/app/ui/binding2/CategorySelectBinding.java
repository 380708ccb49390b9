/*
 * Inflates the category selection layout and exposes its toolbar, top message and list. The only
 * factory, inflate, creates the view detached from any parent and passes the views found by id
 * straight to the constructor; there is no bind method for an existing view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/category_select.xml, as the Android Gradle plugin would generate it.
 */
public final class CategorySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView topMessage;

  @NonNull
  public final RecyclerView recyclerView;

  private CategorySelectBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView topMessage,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.topMessage = topMessage;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorySelectBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.category_select, null, false);
    // The layout root must be a LinearLayout for this cast to succeed. Each id must also belong to
    // a view of the matching field's type, since the generic findViewById result is cast by
    // inference.
    return new CategorySelectBinding((LinearLayout) root, root.findViewById(R.id.toolbar),
        root.findViewById(R.id.topMessage), root.findViewById(R.id.recyclerView));
  }
}
