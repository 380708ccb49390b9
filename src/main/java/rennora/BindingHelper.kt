package rennora

// The name AppModule.2.kt binds RennoRaOnClickGachaUseCaseImpl under; its view model takes RennoRaOnClickGachaUseCase.
typealias BindingHelper = RennoRaOnClickGachaUseCase
