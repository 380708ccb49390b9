/*
 * Declares an abstract ViewModel that emits image-answer state and ImageResult effects, and
 * receives the Uri of each selected image.
 */
package app.image.select;

import android.net.Uri;

import androidx.lifecycle.ViewModel;

import app.mvi.EffectSource;

import org.jetbrains.annotations.NotNull;

public abstract class ImageSelectViewModel extends ViewModel implements EffectSource<EnqueteImageAnswerState, ImageResult> {

    public abstract void onImageSelected(@NotNull Uri imageUri);
}
