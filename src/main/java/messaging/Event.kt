package messaging

/**
 * An event passed between the app's messaging parts: a GraphQL query or mutation request.
 */
interface Event
