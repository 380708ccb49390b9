/*
 * Four platform kinds; allPlatforms builds a new array on each call.
 */
package app.headers;

public enum Platform {
    Jvm,
    Native,
    Browser,
    Node;

    public static final Platform[] allPlatforms() {
        return new Platform[]{Jvm, Native, Browser, Node};
    }
}
