/*
 * Android ViewModel base exposing ReviewImageConfirmState and untyped effects to observers.
 */
package app.base;

import app.mvi.EffectSource;

import androidx.lifecycle.ViewModel;

public abstract class BaseEffectViewModel extends ViewModel implements EffectSource<ReviewImageConfirmState, Object> {
}
