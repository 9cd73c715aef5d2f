// Stand-in for Gson's JsonIOException under the shrunk name the app calls (the real one is
// final): a JsonParseException carrying the real gson exception or IO error as its cause.
package com.google.gson;

public class k extends JsonParseException {
    public k(String message, Throwable cause) {
        super(message, cause);
    }
}
