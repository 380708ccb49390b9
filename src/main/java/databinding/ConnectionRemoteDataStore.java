/*
 * Binds the profile_input layout. Its FrameLayout root is exposed twice, through getRoot and as
 * the container field, and its child FrameLayout with id fragments is found by lookup. inflate
 * builds the tree and passes the root to bind. bind fails with a NullPointerException naming
 * fragments if that child is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/profile_input.xml (the profile wizard's frame), as the Android
 * Gradle plugin would generate it.
 */
public final class ConnectionRemoteDataStore implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout fragments;

  private ConnectionRemoteDataStore(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout fragments) {
    this.rootView = rootView;
    this.container = container;
    this.fragments = fragments;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionRemoteDataStore inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionRemoteDataStore inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectionRemoteDataStore bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, not a lookup result. This cast therefore runs first, and a
      // root of another type throws ClassCastException before fragments is searched.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.fragments;
      // The search covers only views below the root, so the fragments id must sit on a descendant,
      // not on the root element.
      FrameLayout fragments = ViewBindings.findChildViewById(rootView, id);
      if (fragments == null) {
        break missingId;
      }

      return new ConnectionRemoteDataStore((FrameLayout) rootView, container, fragments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
