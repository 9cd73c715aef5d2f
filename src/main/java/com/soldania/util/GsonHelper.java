package com.soldania.util;

import com.google.gson.DefaultDateTypeAdapter;
import com.google.gson.f;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.internal.h;
import com.google.gson.k;
import com.google.gson.q;
import com.google.gson.t;

import java.io.StringReader;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * This Class handles all json formatting related activities for data models
 */
public class GsonHelper {

    private static final String TAG = GsonHelper.class.getSimpleName();

    private static GsonHelper instance = null;

    private com.google.gson.e gson;

    private f builder;

    /**
     * Builds the gson instance by hand from a default f builder, with date adapters added
     * according to its pattern and style fields.
     */
    private GsonHelper() {
        builder = new f();

        f builder = this.builder;
        List<t> hierarchyFactories = new ArrayList<>();
        hierarchyFactories.addAll(builder.e);
        // The reversed e entries come before the f entries. This order decides which factory is
        // asked first.
        Collections.reverse(hierarchyFactories);
        hierarchyFactories.addAll(builder.f);
        // register the type adapters for date
        String datePattern = builder.h;
        int dateStyle = builder.i;
        int timeStyle = builder.j;
        // A non-blank pattern wins over the styles. A pattern that is empty or only whitespace
        // falls through to the style check.
        if (datePattern != null && !"".equals(datePattern.trim())) {
            DefaultDateTypeAdapter dateTypeAdapter = new DefaultDateTypeAdapter(datePattern);
            hierarchyFactories.add(TreeTypeAdapter.a(com.google.gson.b.a_2.a(Date.class), dateTypeAdapter));
            hierarchyFactories.add(TreeTypeAdapter.a(com.google.gson.b.a_2.a(Timestamp.class), dateTypeAdapter));
            hierarchyFactories.add(TreeTypeAdapter.a(com.google.gson.b.a_2.a(java.sql.Date.class), dateTypeAdapter));
        } else if (dateStyle != 2 && timeStyle != 2) {
            DefaultDateTypeAdapter dateTypeAdapter = new DefaultDateTypeAdapter(dateStyle, timeStyle);
            hierarchyFactories.add(
                    TreeTypeAdapter.a(com.google.gson.b.a_2.a(Date.class), dateTypeAdapter));
            hierarchyFactories.add(
                    TreeTypeAdapter.a(com.google.gson.b.a_2.a(Timestamp.class), dateTypeAdapter));
            hierarchyFactories.add(
                    TreeTypeAdapter.a(
                            com.google.gson.b.a_2.a(java.sql.Date.class), dateTypeAdapter));
        }
        gson = new com.google.gson.e(builder.a, builder.c, builder.d,
                builder.g,
                builder.k,
                builder.o,
                builder.m, builder.n, builder.p,
                builder.l, builder.b, hierarchyFactories);
    }

    /**
     * synchronized, so concurrent first calls build only one instance.
     */
    public synchronized static GsonHelper getInstance() {

        if (instance == null) instance = new GsonHelper();
        return instance;
    }


    /**
     * Returns null for null input or for any parse error. Errors are logged and never thrown. The
     * result is an unchecked cast to T, so a wrong T fails at the caller.
     */
    public final <T> T fromJson(String response, Class c) {
        Object object = null;
        if (response != null)
            try {
                com.google.gson.e gson1 = this.gson;
                Object result;
                if (response == null) {
                    result = null;
                } else {
                    StringReader stringReader = new StringReader(response);
                    com.google.gson.c.a_2 jsonReader = new com.google.gson.c.a_2(stringReader);
                    jsonReader.a = gson1.a;
                    Object parsed = gson1.a(jsonReader, c);
                    com.google.gson.e.a(parsed, jsonReader);
                    result = parsed;
                }
                // A ClassCastException thrown here falls into the generic catch and gives null.
                object = h.a(c).cast(result);
            } catch (q jse) {
                String message = "JsonSyntaxException: " + jse.toString();
                LogUtils.errorWithTrace(TAG, message, jse);
            } catch (k ex) {
                String message = "JsonIOException " + ex.toString();
                LogUtils.errorWithTrace(TAG, message, ex);
            } catch (Exception ex) {
                String message = ex.toString();
                LogUtils.errorWithTrace(TAG, message, ex);
            }
        return (T) object;
    }
}
