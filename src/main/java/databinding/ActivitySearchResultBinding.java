package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * p07o: view binding of res/layout/p07o_search_result.xml (the search result screen, whose import
 * named the household settings' binding).
 */
public final class ActivitySearchResultBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final LinearLayout searchInputButton;
  @NonNull public final TextView keywordView;
  @NonNull public final LinearLayout withResultGroup;
  @NonNull public final TextView count;
  @NonNull public final Spinner sortSpinner;
  @NonNull public final Button sortButton;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final FrameLayout adContainer;

  private ActivitySearchResultBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.searchInputButton = rootView.findViewById(R.id.search_input_button);
    this.keywordView = rootView.findViewById(R.id.keyword_view);
    this.withResultGroup = rootView.findViewById(R.id.with_result_group);
    this.count = rootView.findViewById(R.id.count);
    this.sortSpinner = rootView.findViewById(R.id.sort_spinner);
    this.sortButton = rootView.findViewById(R.id.sort_button);
    this.recyclerView = rootView.findViewById(R.id.recycler_view);
    this.adContainer = rootView.findViewById(R.id.ad_container);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivitySearchResultBinding((LinearLayout) inflater.inflate(R.layout.p07o_search_result, null, false));
  }
}
