/*
 * Binds type1_design. bind looks up thirteen child views by ID under a LinearLayout root. They are
 * two TextViews for maker and name, edit and remove Buttons, a badge View, an index TextView, a
 * thumbnail ImageView, an average-score TextView and five star ImageViews. All lookups happen
 * before a single null check, so the exception says a view is missing but not which one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/type1_design.xml, as the Android Gradle plugin would generate it.
 */
public final class Type1DesignBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView maker;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button editButton;

  @NonNull
  public final Button removeButton;

  /**
   * Typed only as View, so any view class with ID badge fits.
   */
  @NonNull
  public final View badge;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView averageScoreText;

  /**
   * star1 to star5 each come from their own ID of the same name and are held in separate fields.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  /**
   * The parameters follow the same order as the fields and as the lookups in bind, so a reordering
   * must change all three together.
   */
  private Type1DesignBinding(@NonNull LinearLayout root, @NonNull TextView maker, @NonNull TextView name, @NonNull Button editButton, @NonNull Button removeButton, @NonNull View badge, @NonNull TextView indexText, @NonNull ImageView thumbnail, @NonNull TextView averageScoreText, @NonNull ImageView star1, @NonNull ImageView star2, @NonNull ImageView star3, @NonNull ImageView star4, @NonNull ImageView star5) {
    this.root = root;
    this.maker = maker;
    this.name = name;
    this.editButton = editButton;
    this.removeButton = removeButton;
    this.badge = badge;
    this.indexText = indexText;
    this.thumbnail = thumbnail;
    this.averageScoreText = averageScoreText;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static Type1DesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Type1DesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; addView attaches on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.type1_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Type1DesignBinding bind(@NonNull View rootView) {
    // Each findViewById checks the root and all of its descendants; no result is used before the
    // combined check below.
    TextView maker = rootView.findViewById(R.id.maker);
    TextView name = rootView.findViewById(R.id.name);
    Button editButton = rootView.findViewById(R.id.edit_button);
    Button removeButton = rootView.findViewById(R.id.remove_button);
    View badge = rootView.findViewById(R.id.badge);
    TextView indexText = rootView.findViewById(R.id.index_text);
    ImageView thumbnail = rootView.findViewById(R.id.thumbnail);
    TextView averageScoreText = rootView.findViewById(R.id.average_score_text);
    ImageView star1 = rootView.findViewById(R.id.star1);
    ImageView star2 = rootView.findViewById(R.id.star2);
    ImageView star3 = rootView.findViewById(R.id.star3);
    ImageView star4 = rootView.findViewById(R.id.star4);
    ImageView star5 = rootView.findViewById(R.id.star5);
    // One condition covers all thirteen views, and a null among any of them throws the same
    // message.
    if (maker == null || name == null || editButton == null || removeButton == null || badge == null || indexText == null || thumbnail == null || averageScoreText == null || star1 == null || star2 == null || star3 == null || star4 == null || star5 == null) {
      throw new NullPointerException("Missing required view in type1_design");
    }
    // Casting the root to LinearLayout throws ClassCastException for any other root type.
    return new Type1DesignBinding((LinearLayout) rootView, maker, name, editButton, removeButton, badge, indexText, thumbnail, averageScoreText, star1, star2, star3, star4, star5);
  }
}
