package app.purchase.barcode

/** The barcode read's counts for its analytics: additions, seconds on screen (one tick a second), items without a category. */
data class PageState(val addedCount: Int, val pendingCount: Int, val failedCount: Int)

/** What a newly read commodity is a target of: a quest, or a campaign's lucky egg. */
enum class QuestTargetType { QUEST, CAMPAIGN }

/** The read screen's guide: read a barcode, or read the next one. */
enum class ScanMode { BARCODE, SCAN_NEXT }
