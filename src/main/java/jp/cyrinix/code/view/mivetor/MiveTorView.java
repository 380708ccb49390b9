/*
 * Defines a view that is bound in one call to a list of Bonus items, two image views, an egg group
 * container, a BackLightView, an image rate and a sound player, and is then shown or hidden.
 * Selection, closing and index changes go back to the caller through the BonusListener passed to
 * bind. Spacing is a separate immutable holder of five int values.
 */
package jp.cyrinix.code.view.mivetor;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.popup2.BackLightView;

import analytics.SoundEffectPlayer;

import java.util.List;

import jp.cyrinix.code.model.purchase.Bonus;

import org.jetbrains.annotations.NotNull;

public interface MiveTorView {
    void show();

    void hide();

    /**
     * Takes every dependency in a single call, with all references marked NotNull, and the given
     * listener receives the callbacks that BonusListener declares.
     */
    void bind(
            @NotNull Context context,
            @NotNull List<Bonus> bonuses,
            @NotNull ImageView leftImageView,
            @NotNull ImageView rightImageView,
            @NotNull ViewGroup eggGroupView,
            @NotNull BackLightView backLightView,
            float imageRate,
            @NotNull SoundEffectPlayer soundEffectPlayer,
            @NotNull BonusListener bonusListener
    );

    /**
     * Immutable: each field is final and set once by the constructor, and each getter returns the
     * field of the same name.
     */
    final class Spacing {

        public final int first;

        public final int third;

        public final int second;

        public final int fifth;

        public final int fourth;

        public Spacing(int first, int second, int third, int fourth, int fifth) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
            this.fifth = fifth;
        }

        public final int getFirst() {
            return first;
        }

        public final int getThird() {
            return third;
        }

        public final int getSecond() {
            return second;
        }

        public final int getFifth() {
            return fifth;
        }

        public final int getFourth() {
            return fourth;
        }
    }

    interface BonusListener {

        /**
         * ボーナス選択時
         */
        void onBonusSelected(@NotNull Bonus bonus);

        /**
         * 閉じた
         */
        void onClose();

        /**
         * インデックスの変化時
         */
        void onIndexChanged(int index);
    }
}
