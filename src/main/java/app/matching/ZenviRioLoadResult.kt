package app.matching

/** The helper's load result under the name the movement use cases import. */
typealias ZenviRioLoadResult = ZenviRioLoadUseCaseHelperResult
