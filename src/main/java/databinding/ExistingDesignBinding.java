/*
 * Binds the existing_design layout: maker and name TextViews plus edit and remove buttons under a
 * LinearLayout root. Unlike the private rootView fields of the other bindings here, the root is a
 * public field named root, which getRoot also returns.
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
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/existing_design.xml, as the Android Gradle plugin would generate it.
 */
public final class ExistingDesignBinding implements ViewBinding {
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

  private ExistingDesignBinding(@NonNull LinearLayout root, @NonNull TextView maker, @NonNull TextView name, @NonNull Button editButton, @NonNull Button removeButton) {
    this.root = root;
    this.maker = maker;
    this.name = name;
    this.editButton = editButton;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExistingDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExistingDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.existing_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExistingDesignBinding bind(@NonNull View rootView) {
    // All four lookups run before the combined check below, so one missing view does not stop the
    // others from being looked up.
    TextView maker = rootView.findViewById(R.id.maker);
    TextView name = rootView.findViewById(R.id.name);
    Button editButton = rootView.findViewById(R.id.edit_button);
    Button removeButton = rootView.findViewById(R.id.remove_button);
    // One combined check means the message cannot say which of the four views was absent; any
    // single null raises it.
    if (maker == null || name == null || editButton == null || removeButton == null) {
      throw new NullPointerException("Missing required view in existing_design");
    }
    // The root cast requires the layout's top element to be a LinearLayout; any other class fails
    // with a ClassCastException.
    return new ExistingDesignBinding((LinearLayout) rootView, maker, name, editButton, removeButton);
  }
}
