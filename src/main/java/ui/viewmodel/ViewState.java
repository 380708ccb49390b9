package ui.viewmodel;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * ビューステート基底クラス
 */
@StabilityInferred(parameters = 0)
public abstract class ViewState {
}
