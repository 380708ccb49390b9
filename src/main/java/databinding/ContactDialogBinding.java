/*
 * Binds the contact_dialog layout: a confirm button, a dial button, and TextViews for the channel
 * name, phone number and shop name, all under a LinearLayout root. inflate creates the tree,
 * optionally adds it to a parent, and passes the root to bind, which fills every field or throws.
 * Lookups follow the order channel name, confirm, dial, phone number, shop name, and the first
 * absent view ends the search.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/contact_dialog.xml, as the Android Gradle plugin would generate it.
 */
public final class ContactDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button dialButton;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView shopName;

  private ContactDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView channelName,
      @NonNull Button confirmButton, @NonNull Button dialButton, @NonNull TextView phoneNumber,
      @NonNull TextView shopName) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.confirmButton = confirmButton;
    this.dialButton = dialButton;
    this.phoneNumber = phoneNumber;
    this.shopName = shopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so it can build layout params. Attachment happens
    // afterwards through addView, so bind receives the inflated root; inflating with attach true
    // would return parent instead.
    View root = inflater.inflate(R.layout.contact_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDialogBinding bind(@NonNull View rootView) {
    // For example, if dial_button and shop_name are both absent, the search stops at dial_button
    // and the message names only that id.
    int id;
    missingId: {
      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }
      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.dial_button;
      Button dialButton = ViewBindings.findChildViewById(rootView, id);
      if (dialButton == null) {
        break missingId;
      }
      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }
      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }
      return new ContactDialogBinding((LinearLayout) rootView, channelName, confirmButton, dialButton,
          phoneNumber, shopName);
    }
    // getResourceName yields the full resource name, so the error identifies the view id rather
    // than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
