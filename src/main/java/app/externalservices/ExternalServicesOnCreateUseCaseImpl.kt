package app.externalservices

// The name AppModule.2.kt uses for drarolin.ExternalServicesV2OnCreateUseCaseImpl.
typealias ExternalServicesOnCreateUseCaseImpl = drarolin.ExternalServicesV2OnCreateUseCaseImpl
