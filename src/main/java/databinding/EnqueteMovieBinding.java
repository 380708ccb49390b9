/*
 * Binds the enquete_movie layout, exposing only its Toolbar; the root is kept as a plain View, so
 * any root class is accepted. bind resolves the toolbar and rejects a tree without one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/enquete_movie.xml, as the Android Gradle plugin would generate it.
 */
public final class EnqueteMovieBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  private EnqueteMovieBinding(@NonNull View rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EnqueteMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnqueteMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.enquete_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnqueteMovieBinding bind(@NonNull View rootView) {
    // View.findViewById checks the root itself before its descendants, so a root that is itself
    // the toolbar satisfies this lookup.
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    if (toolbar == null) {
      // The message names the ID literally instead of going through getResourceName, so building
      // it needs no Resources access.
      throw new NullPointerException("Missing required view with ID: toolbar");
    }
    return new EnqueteMovieBinding(rootView, toolbar);
  }
}
