package app.peldatra.ui

import androidx.lifecycle.LiveData
import app.reviewimage.PeldaTraState
import app.reviewimage.ReviewImageEffect
import app.reviewimage.UserViewModel
import kotlinx.coroutines.flow.Flow

/** The review image list view model's state and effects under the names the screen reads. */
val UserViewModel.state: LiveData<PeldaTraState>
    get() = getState()

val UserViewModel.effects: Flow<ReviewImageEffect>
    get() = effectFlow()
