package api

import app.data.local.Session

/**
 * The REST client factory's call player, holding the session its calls run under.
 */
class CodeApiCallPlayerImpl(
    private val codePreferenceManager: Session,
) : CodeApiCallPlayer
