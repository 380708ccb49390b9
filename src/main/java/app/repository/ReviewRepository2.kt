package app.repository

/** The past-purchase review repository under the name the review use cases import. */
typealias ReviewRepository2 = PrideMexRepository
