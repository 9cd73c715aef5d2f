// Stand-in for Gson's GsonBuilder under the shrunk name the app calls; its fields hold the real
// builder's defaults, which com.google.gson.e hands on to the real gson.
package com.google.gson;

import com.google.gson.internal.Excluder;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class f {
    public Excluder a = Excluder.DEFAULT;
    public LongSerializationPolicy b = LongSerializationPolicy.DEFAULT;
    public FieldNamingStrategy c = FieldNamingPolicy.IDENTITY;
    public final Map<Type, InstanceCreator<?>> d = new HashMap<>();
    /** Type adapter factories. */
    public final List<t> e = new ArrayList<>();
    /** Type hierarchy factories. */
    public final List<t> f = new ArrayList<>();
    public boolean g;
    /** Date pattern; null for none. */
    public String h;
    public int i = DateFormat.DEFAULT;
    public int j = DateFormat.DEFAULT;
    /** Complex map key serialization. */
    public boolean k;
    /** Special floating point values. */
    public boolean l;
    /** HTML escaping. */
    public boolean m = true;
    /** Pretty printing. */
    public boolean n;
    /** Non-executable JSON. */
    public boolean o;
    /** Lenient. */
    public boolean p;
}
