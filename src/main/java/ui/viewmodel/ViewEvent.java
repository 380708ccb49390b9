package ui.viewmodel;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * ビューイベント基底クラス
 */
@StabilityInferred(parameters = 0)
public abstract class ViewEvent {
}
