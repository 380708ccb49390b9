package rennora

// The name AppModule.2.kt binds RennoRaOnClickShardUseCaseImpl under; its view model takes RennoRaOnClickShardUseCase.
typealias CacheProvider = RennoRaOnClickShardUseCase
