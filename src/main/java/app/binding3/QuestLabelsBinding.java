/*
 * Wraps a view tree whose root is a FrameLayout and exposes its ConstraintLayout and Flow
 * children, which are looked up by id. bind is the only way to build the binding. It checks each
 * required child in turn and either calls the private constructor or throws. As a result, the
 * public fields of a built binding are never null.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * View binding of res/layout/quest_labels.xml, as the Android Gradle plugin would generate it.
 */
public final class QuestLabelsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final Flow flow;

    private QuestLabelsBinding(@NonNull FrameLayout root, @NonNull ConstraintLayout constraintLayout, @NonNull Flow flow) {
        this.root = root;
        this.constraintLayout = constraintLayout;
        this.flow = flow;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static QuestLabelsBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id currently being looked up, so a break leaves it naming the first
        // child that was not found. For example, if the ConstraintLayout is found but the Flow is
        // not, the exception message names the flow id.
        missingId: {
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }
            id = R.id.flow;
            Flow flow = ViewBindings.findChildViewById(rootView, id);
            if (flow == null) {
                break missingId;
            }
            return new QuestLabelsBinding((FrameLayout) rootView, constraintLayout, flow);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
