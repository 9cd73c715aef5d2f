// Stand-in for an Answers custom event: a name and its attributes.
package com.a.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

public final class k {

    final String name;
    final Map<String, String> attributes = new LinkedHashMap<>();

    public k(String name) {
        this.name = name;
    }

    /** Adds an attribute. */
    public k a(String key, String value) {
        attributes.put(key, value);
        return this;
    }
}
