// Stand-in for the Firebase remote message: the delivered intent's extras and its data map.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class b_2 {

    /** The intent's extras, "from" among them. */
    public final Bundle b;

    public b_2(Bundle extras) {
        b = extras != null ? extras : new Bundle();
    }

    /** The data: every String extra except "from". */
    public Map<String, String> a() {
        Map<String, String> data = new HashMap<>();
        for (String key : b.keySet()) {
            Object value = b.get(key);
            if (!"from".equals(key) && value instanceof String) {
                data.put(key, (String) value);
            }
        }
        return data;
    }
}
