package app.externalservices

// The external-services on-create use case, under the name its view model and AppModule.2.kt use.
typealias SearchRepository = drarolin.ExternalServicesV2OnCreateUseCase
