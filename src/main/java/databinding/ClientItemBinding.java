/*
 * Binds the client_item row. bind rejects a null view, treats that view as the LinearLayout root
 * and finds the client and title TextViews with findViewById. Missing views are reported with
 * fixed text rather than looked-up resource names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/client_item.xml, as the Android Gradle plugin would generate it.
 */
public final class ClientItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clientText;

  @NonNull
  public final TextView titleText;

  private ClientItemBinding(@NonNull LinearLayout rootView, @NonNull TextView clientText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.clientText = clientText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.client_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientItemBinding bind(@NonNull View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // The cast comes before any lookup, so a view that is not a LinearLayout fails with
    // ClassCastException even if both text views exist.
    LinearLayout rootView = (LinearLayout) view;
    // findViewById also checks the root itself, unlike the ViewBindings lookup used by the other
    // bind methods, so an id on the root element would match here.
    TextView clientText = rootView.findViewById(R.id.clientText);
    if (clientText == null) {
      throw new NullPointerException("Missing required view with ID: clientText");
    }
    // The titleText field is filled from the id clientTitleText, and the error message quotes that
    // id.
    TextView titleText = rootView.findViewById(R.id.clientTitleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: clientTitleText");
    }
    return new ClientItemBinding(rootView, clientText, titleText);
  }
}
