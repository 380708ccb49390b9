/*
 * Contract for showing an ad from an activity for a badge item: canHandle checks whether the
 * binding applies, and showAd displays it and calls onDismiss afterwards.
 */
package app.activity;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import app.ui.binding.BadgeItemBinding;

public interface AdActivityHandler {
    boolean canHandle(@NotNull BadgeItemBinding binding);

    void showAd(@NotNull AppCompatActivity activity, @NotNull BadgeItemBinding binding, int index, long title, @NotNull Function0<Unit> onDismiss);
}
