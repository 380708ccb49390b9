/*
 * Binds one commodity row: a header text with a spacer, the name and barcode texts, and a divider.
 * inflate builds the row from the layout and passes it to bind, which looks up each child in
 * order. bind returns the binding when all are found and otherwise throws an exception naming the
 * first missing view.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/commodity_row.xml, as the Android Gradle plugin would generate
 * it.
 */
public final class CommodityRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final Space headerSpacer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView barcodeText;

  @NonNull
  public final View divider;

  private CommodityRowBinding(@NonNull LinearLayout rootView, @NonNull TextView header,
      @NonNull Space headerSpacer, @NonNull TextView nameText, @NonNull TextView barcodeText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.header = header;
    this.headerSpacer = headerSpacer;
    this.nameText = nameText;
    this.barcodeText = barcodeText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommodityRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With attachToParent true the row is added by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.commodity_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommodityRowBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so a break leaves the failing id behind. If the header and
    // spacer exist but commodity_name_text does not, id is R.id.commodity_name_text, and the
    // barcode and divider are never looked up.
    missingId: {
      id = R.id.commodity_header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.commodity_header_spacer;
      Space headerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (headerSpacer == null) {
        break missingId;
      }

      id = R.id.commodity_name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.commodity_barcode_text;
      TextView barcodeText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeText == null) {
        break missingId;
      }

      id = R.id.commodity_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout.
      return new CommodityRowBinding((LinearLayout) rootView, header, headerSpacer, nameText,
          barcodeText, divider);
    }
    // getResourceName gives the full resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
