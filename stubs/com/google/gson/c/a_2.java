// Stand-in for Gson's JsonReader under the shrunk name the app calls; it is the real gson
// reader, with its lenient flag as a field.
package com.google.gson.c;

import com.google.gson.stream.JsonReader;

import java.io.Reader;

public class a_2 extends JsonReader {
    /** Lenient; com.google.gson.e applies it before reading. */
    public boolean a;

    public a_2(Reader in) {
        super(in);
    }
}
