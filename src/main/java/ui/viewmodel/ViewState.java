package ui.viewmodel;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * ビューステート基底クラス
 */
@StabilityInferred
public abstract class ViewState {
}
