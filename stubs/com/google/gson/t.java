// Stand-in for Gson's TypeAdapterFactory under the shrunk name the app calls; it is the real
// gson interface.
package com.google.gson;

public interface t extends TypeAdapterFactory {
}
