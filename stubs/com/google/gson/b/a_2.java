// Stand-in for Gson's TypeToken under the shrunk name the app calls; holds the real gson
// TypeToken.
package com.google.gson.b;

import com.google.gson.reflect.TypeToken;

public final class a_2<T> {
    public final TypeToken<T> token;

    private a_2(TypeToken<T> token) {
        this.token = token;
    }

    public static <T> a_2<T> a(Class<T> type) {
        return new a_2<>(TypeToken.get(type));
    }
}
