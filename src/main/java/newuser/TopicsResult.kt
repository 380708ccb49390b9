package newuser

/**
 * The signed-in user's id.
 */
data class TopicsResult(val userId: Long)
