package auth

import android.net.Uri

/**
 * The redirect a sign-in in the browser came back with.
 */
class AuthorizationResult(val uri: Uri?)
