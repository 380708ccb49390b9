/*
 * Creates or retrieves the QuestViewModel for an activity through Koin, using its ViewModelStore,
 * its Koin scope and the optional qualifier, extras producer and parameters given to the
 * constructor.
 */
package jp.cyrinix.code.view.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.quest.QuestViewModel

/**
 * Extending an arity-0 Lambda and implementing Function0 allows an instance to be passed as a ()
 * -> QuestViewModel.
 */
@OptIn(KoinInternalApi::class)
class NewHomeActivityViewModelFactoryTwo (
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<QuestViewModel>(0), Function0<QuestViewModel> {
    override fun invoke(): QuestViewModel {
        // Extras are read from the producer when one exists, and otherwise from the activity's
        // default creation extras.
        return resolveViewModel(
            QuestViewModel::class,
            activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            scope = activity.getKoinScope(),
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
