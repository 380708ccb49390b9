package api;

/**
 * A GraphQL response that reported an error; the message is the first error's message.
 */
public final class GraphQlErrorException extends Exception {
    public GraphQlErrorException(String message) {
        super(message);
    }
}
