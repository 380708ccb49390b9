package app.repository

/**
 * The server refused a login or auth because the account is locked (HTTP 423).
 */
class AccountLockedError : Exception()
