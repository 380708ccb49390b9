/*
 * Shows a full-screen popup with a count message, then plays a staged entrance. The background and
 * the subtitles fade in, and four images and a category label slide from an offset based on the
 * summary view's margins back to their own layout positions. The constructor inflates the layout,
 * shows the popup and fills in the message. It then calls animateEntrance on the inflated view, so
 * the popup is already on screen when the animators start. A tap anywhere on the content dismisses
 * the popup through onClick.
 */
package app.theme;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.dialog.MenuIds;
import app.dialog.StringIds;
import app.dialog.ViewIds;

/**
 * 枚数を表示し、画像が集まるアニメーションを再生する全画面ポップアップ。
 * タップで閉じる。
 */
public class CountAnimatedPopup extends PopupWindow implements View.OnClickListener {
    


    /**
     * ポップアップを表示してアニメーションを開始する。
     * @param activity 表示先のアクティビティ
     * @param count メッセージに埋め込む枚数
     */
    public CountAnimatedPopup(FragmentActivity activity, int count) {
        super(activity);

        View contentView = LayoutInflater.from(activity).inflate(MenuIds.countPopup, null);
        // setContentView must come before showAtLocation, which does nothing while the popup has
        // no content view.
        setContentView(contentView);
        // MATCH_PARENT in both directions makes the transparent window cover the whole area, so a
        // tap anywhere reaches the content's click listener.
        setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The content view serves only as the anchor whose window showAtLocation attaches to;
        // Gravity.CENTER with zero offsets centres the popup.
        View rootView = activity.findViewById(android.R.id.content);
        showAtLocation(rootView, Gravity.CENTER, 0, 0);

        // 枚数をメッセージに埋め込む
        TextView message_text = contentView.findViewById(ViewIds.messageText);
        String base_message = activity.getString(StringIds.countMessage);
        // The count is passed as a String, so the resource's placeholder must be %s, because a %d
        // would throw IllegalFormatConversionException; for a count of 3 the placeholder becomes
        // "3".
        message_text.setText(String.format(base_message, String.valueOf(count)));

        // タップで消去
        contentView.setOnClickListener(this);

        animateEntrance(contentView);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * 背景と文字をフェードインさせ、各画像をサマリー位置から元の位置へ移動させる。
     */
    public final void animateEntrance(View contentView) {
        // 背景: フェードイン
        final ObjectAnimator background_animation = ObjectAnimator.ofPropertyValuesHolder(
                contentView.findViewById(ViewIds.background),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f))
                .setDuration(500);
        // The subtitle fades last 200 ms each; when they start is decided only by the AnimatorSet
        // chain at the end of this method.
        final ObjectAnimator subtitle_animation = ObjectAnimator.ofPropertyValuesHolder(
                contentView.findViewById(ViewIds.subtitle),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f))
                .setDuration(200);
        final ObjectAnimator subtitle_animation2 = ObjectAnimator.ofPropertyValuesHolder(
                contentView.findViewById(ViewIds.secondSubtitle),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f))
                .setDuration(200);
        // フェードアウト
        final ObjectAnimator hide_animation3 = ObjectAnimator.ofPropertyValuesHolder(
                contentView.findViewById(ViewIds.fadeOutLabel),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f))
                .setDuration(200);

        // A missing id makes findViewById return null, and the getLayoutParams call below then
        // throws a NullPointerException.
        final View image1 = contentView.findViewById(ViewIds.image1);
        final View image2 = contentView.findViewById(ViewIds.image2);
        final View image3 = contentView.findViewById(ViewIds.image3);
        final View image4 = contentView.findViewById(ViewIds.image4);
        final View categoryText = contentView.findViewById(ViewIds.categoryText);

        // 各ビューの開始位置はサマリーのマージンとの差分で求める
        final ConstraintLayout.LayoutParams summary_params =
                (ConstraintLayout.LayoutParams) contentView.findViewById(ViewIds.summary).getLayoutParams();
        // Each cast requires the view to be a direct child of a ConstraintLayout, otherwise it
        // throws a ClassCastException. Only the margins are read: each start offset is the summary
        // margin minus the view's own margin. For example, a summary topMargin of 40 px and an
        // image2 topMargin of 300 px give a translationY running from -260 to 0.
        final ConstraintLayout.LayoutParams image1_params =
                (ConstraintLayout.LayoutParams) image1.getLayoutParams();
        final ConstraintLayout.LayoutParams image2_params =
                (ConstraintLayout.LayoutParams) image2.getLayoutParams();
        final ConstraintLayout.LayoutParams image3_params =
                (ConstraintLayout.LayoutParams) image3.getLayoutParams();
        final ConstraintLayout.LayoutParams image4_params =
                (ConstraintLayout.LayoutParams) image4.getLayoutParams();
        final ConstraintLayout.LayoutParams categoryText_params =
                (ConstraintLayout.LayoutParams) categoryText.getLayoutParams();

        // image4: 縦方向のみ、image3 の高さを経由して元の位置へ
        final ObjectAnimator image4_animation = ObjectAnimator.ofPropertyValuesHolder(
                image4,
                PropertyValuesHolder.ofFloat("translationY",
                        summary_params.topMargin - image4_params.topMargin,
                        image3_params.topMargin - image4_params.topMargin,
                        0f),
                PropertyValuesHolder.ofKeyframe("alpha",
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(0.1f, 1f)));
        // With three translationY values, the keyframes are spaced evenly, so image4 passes the
        // middle value (image3's topMargin minus its own) at half of its progress before settling
        // at 0.
        image4_animation.setInterpolator(new DecelerateInterpolator());
        image4_animation.setDuration(200);

        final ObjectAnimator image3_animation = ObjectAnimator.ofPropertyValuesHolder(
                image3,
                PropertyValuesHolder.ofFloat("translationX", summary_params.leftMargin - image3_params.leftMargin, 0f),
                PropertyValuesHolder.ofFloat("translationY", summary_params.topMargin - image3_params.topMargin, 0f),
                PropertyValuesHolder.ofKeyframe("alpha",
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(0.1f, 1f)));
        // DecelerateInterpolator makes each slide start fast and slow down as the view nears
        // translation 0.
        image3_animation.setInterpolator(new DecelerateInterpolator());
        // image3, image2 and image1 start together, so their durations of 300, 350 and 500 ms make
        // them land one after another.
        image3_animation.setDuration(300);

        final ObjectAnimator image2_animation = ObjectAnimator.ofPropertyValuesHolder(
                image2,
                PropertyValuesHolder.ofFloat("translationX", summary_params.leftMargin - image2_params.leftMargin, 0f),
                PropertyValuesHolder.ofFloat("translationY", summary_params.topMargin - image2_params.topMargin, 0f),
                PropertyValuesHolder.ofKeyframe("alpha",
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(0.1f, 1f)));
        image2_animation.setInterpolator(new DecelerateInterpolator());
        image2_animation.setDuration(350);

        final ObjectAnimator image1_animation = ObjectAnimator.ofPropertyValuesHolder(
                image1,
                PropertyValuesHolder.ofFloat("translationX", summary_params.leftMargin - image1_params.leftMargin, 0f),
                PropertyValuesHolder.ofFloat("translationY", summary_params.topMargin - image1_params.topMargin, 0f),
                PropertyValuesHolder.ofKeyframe("alpha",
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(0.1f, 1f)));
        image1_animation.setInterpolator(new DecelerateInterpolator());
        image1_animation.setDuration(500);

        // カテゴリ名: image1 の高さを経由して元の位置へ
        final ObjectAnimator categoryText_animation = ObjectAnimator.ofPropertyValuesHolder(
                categoryText,
                PropertyValuesHolder.ofFloat("translationX", summary_params.leftMargin - categoryText_params.leftMargin, 0f),
                PropertyValuesHolder.ofFloat("translationY",
                        summary_params.topMargin - categoryText_params.topMargin,
                        image1_params.topMargin - categoryText_params.topMargin,
                        0f),
                PropertyValuesHolder.ofKeyframe("alpha",
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(0.1f, 1f)));
        // Like image4, the label passes a middle value, here image1's topMargin offset, at half of
        // its progress.
        categoryText_animation.setInterpolator(new DecelerateInterpolator());
        categoryText_animation.setDuration(400);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(background_animation);
        // play(a).after(b) starts a when b ends, so with the durations above: the background runs
        // 0–500 ms, the subtitle 500–700 and the category label 700–1100.
        animatorSet.play(subtitle_animation).after(background_animation);
        animatorSet.play(categoryText_animation).after(subtitle_animation);
        // image4 waits for image2, not for the label, so it runs 1450–1650 ms; changing image2's
        // duration shifts image4 and everything chained after it.
        animatorSet.play(image4_animation).after(image2_animation);
        // image3, image2 and image1 all start at 1100 ms and end at 1400, 1450 and 1600 ms.
        animatorSet.play(image3_animation).after(categoryText_animation);
        animatorSet.play(image2_animation).after(categoryText_animation);
        animatorSet.play(image1_animation).after(categoryText_animation);
        // The label fades out 1650–1850 ms and the second subtitle fades in 1850–2050 ms, so the
        // whole sequence ends about 2050 ms after start.
        animatorSet.play(hide_animation3).after(image4_animation);
        animatorSet.play(subtitle_animation2).after(hide_animation3);
        animatorSet.start();
    }
}
