package app.repository

/** The opinion submitter, under the name the opinion use case takes it by. */
typealias OpinionRepository = OpinionSubmitter
