/*
 * Binds the commodity header, a LinearLayout with a title TextView and a Button. bind fetches the
 * two children in order and returns the binding only once both are found. Otherwise it throws,
 * naming the first missing one.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * View binding of res/layout/commodity_header.xml, as the Android Gradle plugin would generate it.
 */
public final class CommodityHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final Button button;

    private CommodityHeaderBinding(@NonNull LinearLayout root, @NonNull TextView title, @NonNull Button button) {
        this.root = root;
        this.title = title;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommodityHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id last looked up, so breaking out of this block leaves it pointing
        // at the missing view. For example, if title exists but button does not, the message names
        // R.id.button's resource name.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            return new CommodityHeaderBinding((LinearLayout) rootView, title, button);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
