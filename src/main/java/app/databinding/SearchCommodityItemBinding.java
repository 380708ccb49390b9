/*
 * Wraps one search-result commodity row. bind casts the given root to LinearLayout, and the
 * constructor looks up the image, name, maker, category, rating bar, score and review count views
 * by id once, so a row can be refilled without new lookups. There is no inflate, so the caller
 * inflates the row and passes its root in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/search_commodity_item.xml, as the Android Gradle plugin would generate it.
 */
public final class SearchCommodityItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final ImageView image;
  @NonNull
  public final TextView name;
  @NonNull
  public final TextView maker;
  @NonNull
  public final TextView category;
  @NonNull
  public final LinearLayout ratingBar;
  @NonNull
  public final TextView scoreText;
  @NonNull
  public final TextView reviewCount;

  private SearchCommodityItemBinding(@NonNull View root) {
    this.root = (LinearLayout) root;
    this.image = root.findViewById(R.id.image);
    this.name = root.findViewById(R.id.name);
    this.maker = root.findViewById(R.id.maker);
    this.category = root.findViewById(R.id.category);
    this.ratingBar = root.findViewById(R.id.rating_bar);
    this.scoreText = root.findViewById(R.id.score_text);
    this.reviewCount = root.findViewById(R.id.review_count);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchCommodityItemBinding bind(@NonNull View rootView) {
    // Each call builds a new wrapper and repeats every lookup, so keeping the result avoids
    // repeating them.
    return new SearchCommodityItemBinding(rootView);
  }
}
