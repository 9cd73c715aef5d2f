// Stand-in for Gson's TreeTypeAdapter under the name the app calls. It shadows the real gson
// class of this name, so it stays a TypeAdapter for gson's own classes that name it.
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.t;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

/** A type adapter used for exactly one type. */
public final class TreeTypeAdapter<T> extends TypeAdapter<T> {
    private final Class<? super T> type;
    private final TypeAdapter<Object> delegate;

    private TreeTypeAdapter(Class<? super T> type, TypeAdapter<Object> delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    /** A factory giving typeAdapter (a com.google.gson.TypeAdapter) for exactly token's type. */
    public static t a(final com.google.gson.b.a_2<?> token, Object typeAdapter) {
        @SuppressWarnings("unchecked")
        final TypeAdapter<Object> delegate = (TypeAdapter<Object>) typeAdapter;
        return new t() {
            @Override
            public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> asked) {
                return asked.equals(token.token)
                        ? new TreeTypeAdapter<R>(asked.getRawType(), delegate) : null;
            }
        };
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        delegate.write(out, value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T read(JsonReader in) throws IOException {
        Object value = delegate.read(in);
        // One date adapter serves Date and its java.sql subclasses: give the type asked for.
        if (value instanceof Date && type == Timestamp.class) {
            value = new Timestamp(((Date) value).getTime());
        } else if (value instanceof Date && type == java.sql.Date.class) {
            value = new java.sql.Date(((Date) value).getTime());
        }
        return (T) value;
    }
}
