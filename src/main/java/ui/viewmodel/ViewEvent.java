package ui.viewmodel;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * ビューイベント基底クラス
 */
@StabilityInferred
public abstract class ViewEvent {
}
