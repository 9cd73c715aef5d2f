// Stand-in for Gson's JsonSyntaxException under the shrunk name the app calls (the real one is
// final): a JsonParseException carrying the real gson exception as its cause.
package com.google.gson;

public class q extends JsonParseException {
    public q(String message, Throwable cause) {
        super(message, cause);
    }
}
