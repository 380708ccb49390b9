/*
 * Inflates search_input with no parent. It wraps the LinearLayout root together with a Toolbar, a
 * SearchView and a RecyclerView found by ID. There is no bind method, so a binding can only come
 * from a fresh inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/search_input.xml, as the Android Gradle plugin would generate it.
 */
public final class SearchInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView recyclerView;

  private SearchInputBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar, @NonNull SearchView searchView, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.toolbar = toolbar;
    this.searchView = searchView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    View root = inflater.inflate(R.layout.search_input, null, false);
    // The three findViewById results go straight into the constructor in the order of its
    // parameters: toolbar, search view, recycler view.
    return new SearchInputBinding((LinearLayout) root, root.findViewById(R.id.toolbar),
        root.findViewById(R.id.search_view), root.findViewById(R.id.recycler_view));
  }
}
