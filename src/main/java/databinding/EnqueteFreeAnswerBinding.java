/*
 * Binds the enquete_free_answer layout: a question TextView, an answer EditText and a done button
 * under a LinearLayout root. The single-argument inflate forwards to the three-argument one, which
 * inflates, optionally attaches, and hands the root to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/enquete_free_answer.xml, as the Android Gradle plugin would generate it.
 */
public final class EnqueteFreeAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final EditText answerEditText;

  @NonNull
  public final Button doneButton;

  private EnqueteFreeAnswerBinding(@NonNull LinearLayout rootView, @NonNull TextView questionText,
      @NonNull EditText answerEditText, @NonNull Button doneButton) {
    this.rootView = rootView;
    this.questionText = questionText;
    this.answerEditText = answerEditText;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnqueteFreeAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnqueteFreeAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.enquete_free_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnqueteFreeAnswerBinding bind(@NonNull View rootView) {
    // Each child is fetched with View.findViewById, which also matches the root itself, and cast
    // to its field type; the lookup results go straight to the constructor, and a view of another
    // class fails its cast with a ClassCastException before any binding is built.
    return new EnqueteFreeAnswerBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.questionText),
        (EditText) rootView.findViewById(R.id.answerEditText),
        (Button) rootView.findViewById(R.id.doneButton));
  }
}
