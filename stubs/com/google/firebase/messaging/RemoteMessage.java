// Stand-in for the Firebase remote message: the delivered intent's extras and its data map.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    /** The intent's extras, "from" among them. */
    private final Bundle bundle;

    public RemoteMessage(Bundle extras) {
        bundle = extras != null ? extras : new Bundle();
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    /** The data: every String extra except "from". */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // The real RemoteMessage also leaves out reserved keys such as collapse_key.
            if (!"from".equals(key) && value instanceof String) {
                data.put(key, (String) value);
            }
        }
        return data;
    }
}
