/*
 * Binds the bonus_egg layout. inflate turns the layout into a view tree and hands its root to
 * bind, which looks up the egg, star, name-piece and coin images, the three point texts and the
 * commodity name text, and stores them in final fields. Lookups run in a fixed order and stop at
 * the first id not found, which is reported by resource name in a NullPointerException. The root
 * FrameLayout is stored twice, as rootView behind getRoot and as the public bonusEggMainLayoutSL
 * field, so both refer to the same view. Only bind calls the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/bonus_egg.xml, as the Android Gradle plugin would generate it.
 */
public final class BonusEggBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bonusEggMainLayoutSL;

  @NonNull
  public final ImageView eggImageView;

  @NonNull
  public final ImageView eggOpenImageView;

  @NonNull
  public final ImageView eggShakingImageView;

  @NonNull
  public final ImageView starImageView;

  @NonNull
  public final ImageView starImageView2;

  @NonNull
  public final ImageView starImageView3;

  @NonNull
  public final ImageView starImageView4;

  @NonNull
  public final ImageView namePieceImageView;

  @NonNull
  public final ImageView namePieceImageView2;

  @NonNull
  public final ImageView namePieceImageView3;

  @NonNull
  public final ImageView codeCoinImageView;

  @NonNull
  public final ImageView tamaruPointCoinImageView;

  @NonNull
  public final ImageView coinProduceImageView;

  @NonNull
  public final TextView pointTextS;

  @NonNull
  public final TextView pointTextM;

  @NonNull
  public final TextView pointTextL;

  @NonNull
  public final TextView commodityNameTextView;

  /**
   * Takes views that bind has already found and only stores them. It checks nothing itself, so the
   * non-null guarantee on every field comes from bind's lookups.
   */
  private BonusEggBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bonusEggMainLayoutSL, @NonNull ImageView eggImageView, @NonNull ImageView eggOpenImageView, @NonNull ImageView eggShakingImageView, @NonNull ImageView starImageView, @NonNull ImageView starImageView2, @NonNull ImageView starImageView3, @NonNull ImageView starImageView4, @NonNull ImageView namePieceImageView, @NonNull ImageView namePieceImageView2, @NonNull ImageView namePieceImageView3, @NonNull ImageView codeCoinImageView, @NonNull ImageView tamaruPointCoinImageView, @NonNull ImageView coinProduceImageView, @NonNull TextView pointTextS, @NonNull TextView pointTextM, @NonNull TextView pointTextL, @NonNull TextView commodityNameTextView) {
    this.rootView = rootView;
    this.bonusEggMainLayoutSL = bonusEggMainLayoutSL;
    this.eggImageView = eggImageView;
    this.eggOpenImageView = eggOpenImageView;
    this.eggShakingImageView = eggShakingImageView;
    this.starImageView = starImageView;
    this.starImageView2 = starImageView2;
    this.starImageView3 = starImageView3;
    this.starImageView4 = starImageView4;
    this.namePieceImageView = namePieceImageView;
    this.namePieceImageView2 = namePieceImageView2;
    this.namePieceImageView3 = namePieceImageView3;
    this.codeCoinImageView = codeCoinImageView;
    this.tamaruPointCoinImageView = tamaruPointCoinImageView;
    this.coinProduceImageView = coinProduceImageView;
    this.pointTextS = pointTextS;
    this.pointTextM = pointTextM;
    this.pointTextL = pointTextL;
    this.commodityNameTextView = commodityNameTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusEggBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root element's layout_ attributes cannot be turned into layout
    // params. Whoever adds the view later must supply params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonusEggBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the bonus_egg root itself. With attach
    // true it would return parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.bonus_egg, parent, false);
    // A true attachToParent needs a non-null parent, because the view is attached by calling
    // addView on it. The view is added after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusEggBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress. After a break it still names the view that was
    // missing, which is why it is assigned before each lookup rather than after.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below. The
    // label shares its name with the String declared after the block, which Java allows because
    // labels live in a separate namespace.
    missingId: {
      id = R.id.egg_image_view;
      // findChildViewById searches the views below rootView, not rootView itself. Its result is
      // cast to ImageView at this assignment, so a view of another type under this id throws
      // ClassCastException instead of returning null.
      ImageView eggImageView = ViewBindings.findChildViewById(rootView, id);
      if (eggImageView == null) {
        break missingId;
      }

      id = R.id.egg_open_image_view;
      ImageView eggOpenImageView = ViewBindings.findChildViewById(rootView, id);
      if (eggOpenImageView == null) {
        break missingId;
      }

      id = R.id.egg_shaking_image_view;
      ImageView eggShakingImageView = ViewBindings.findChildViewById(rootView, id);
      if (eggShakingImageView == null) {
        break missingId;
      }

      id = R.id.star_image_view;
      ImageView starImageView = ViewBindings.findChildViewById(rootView, id);
      if (starImageView == null) {
        break missingId;
      }

      id = R.id.star_image_view2;
      ImageView starImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (starImageView2 == null) {
        break missingId;
      }

      id = R.id.star_image_view3;
      ImageView starImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (starImageView3 == null) {
        break missingId;
      }

      id = R.id.star_image_view4;
      ImageView starImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (starImageView4 == null) {
        break missingId;
      }

      id = R.id.name_piece_image_view;
      ImageView namePieceImageView = ViewBindings.findChildViewById(rootView, id);
      if (namePieceImageView == null) {
        break missingId;
      }

      id = R.id.name_piece_image_view2;
      ImageView namePieceImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (namePieceImageView2 == null) {
        break missingId;
      }

      id = R.id.name_piece_image_view3;
      ImageView namePieceImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (namePieceImageView3 == null) {
        break missingId;
      }

      id = R.id.code_coin_image_view;
      ImageView codeCoinImageView = ViewBindings.findChildViewById(rootView, id);
      if (codeCoinImageView == null) {
        break missingId;
      }

      id = R.id.tamaru_point_coin_image_view;
      ImageView tamaruPointCoinImageView = ViewBindings.findChildViewById(rootView, id);
      if (tamaruPointCoinImageView == null) {
        break missingId;
      }

      id = R.id.coin_produce_image_view;
      ImageView coinProduceImageView = ViewBindings.findChildViewById(rootView, id);
      if (coinProduceImageView == null) {
        break missingId;
      }

      // The point texts are looked up in S, M, L order. If both point_text_s and point_text_l are
      // absent, the exception names point_text_s, because the first failure ends the search.
      id = R.id.point_text_s;
      TextView pointTextS = ViewBindings.findChildViewById(rootView, id);
      if (pointTextS == null) {
        break missingId;
      }

      id = R.id.point_text_m;
      TextView pointTextM = ViewBindings.findChildViewById(rootView, id);
      if (pointTextM == null) {
        break missingId;
      }

      id = R.id.point_text_l;
      TextView pointTextL = ViewBindings.findChildViewById(rootView, id);
      if (pointTextL == null) {
        break missingId;
      }

      id = R.id.commodity_name_text_view;
      TextView commodityNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (commodityNameTextView == null) {
        break missingId;
      }

      // Both the root slot and the bonusEggMainLayoutSL slot get the same cast rootView. The
      // FrameLayout cast is reached only after all seventeen child lookups succeed, and it throws
      // ClassCastException for a root of another type.
      return new BonusEggBinding((FrameLayout) rootView, (FrameLayout) rootView, eggImageView, eggOpenImageView, eggShakingImageView, starImageView, starImageView2, starImageView3, starImageView4, namePieceImageView, namePieceImageView2, namePieceImageView3, codeCoinImageView, tamaruPointCoinImageView, coinProduceImageView, pointTextS, pointTextM, pointTextL, commodityNameTextView);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // so the message names the view, for example egg_image_view, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
