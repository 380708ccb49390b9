/*
 * Wires the subscription edit screen: its load, category and save use cases as factories, and its
 * view model, all named by fully qualified class.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** The household book's subscription edit. */
val subscriptionEditModule: Module = module {
    factory<app.subscription.SubscriptionEditLoadUseCase> { app.subscription.RepositorySubscriptionEditLoadUseCase(get(), get()) }
    // Takes no dependencies.
    factory<app.subscription.SubscriptionEditSetExpenseCategoryUseCase> { app.subscription.ChildrenSubscriptionEditSetExpenseCategoryUseCase() }
    factory<app.subscription.SubscriptionSaveUseCase> { app.subscription.RepositorySubscriptionSaveUseCase(get()) }
    viewModel {
        // Five arguments resolve by type, and the error handler is built in place around one more.
        jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditViewModelImpl(
            get(), get(), get(), get(), get(), app.viewmodel.error.DefaultApiErrorHandler(get()),
        )
    }
}
