package datastore

/**
 * What the local data module binds [app.data.local.DatabaseAccessor] as.
 */
interface DatabaseAccessorContract
