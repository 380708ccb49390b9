package app.resources

/** The quest shop lists' texts, under the package the visited-shop screen imports. */
typealias NoticeStrings = res.NoticeStrings
