// Stand-in for the app's backend (stub server): one record of its in-memory data, or one JSON
// object of a response. Values are strings, numbers, booleans, Recs and lists.
package com.privovia.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Rec extends LinkedHashMap<String, Object> {

    public static Rec of(Object... keyValues) {
        Rec rec = new Rec();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            rec.put((String) keyValues[i], keyValues[i + 1]);
        }
        return rec;
    }

    public Rec with(String key, Object value) {
        put(key, value);
        return this;
    }

    /** The value as text; "" when absent. Whole numbers print without ".0". */
    public String s(String key) {
        return text(get(key));
    }

    public int i(String key) {
        Object v = get(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return (int) Double.parseDouble(text(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public double d(String key) {
        Object v = get(key);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return Double.parseDouble(text(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean b(String key) {
        Object v = get(key);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        String t = text(v);
        return t.equalsIgnoreCase("true") || t.equalsIgnoreCase("yes") || t.equals("1");
    }

    public Rec rec(String key) {
        Object v = get(key);
        if (v instanceof Rec) {
            return (Rec) v;
        }
        Rec rec = new Rec();
        put(key, rec);
        return rec;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> list(String key) {
        Object v = get(key);
        if (v instanceof List) {
            return (List<T>) v;
        }
        List<T> list = new ArrayList<>();
        put(key, list);
        return list;
    }

    public List<Rec> recs(String key) {
        return list(key);
    }

    /** A list of strings, e.g. ids; numbers are turned into their text. */
    public List<String> strings(String key) {
        List<Object> raw = list(key);
        List<String> out = new ArrayList<>();
        for (Object o : raw) {
            out.add(text(o));
        }
        return out;
    }

    public static String text(Object v) {
        if (v == null) {
            return "";
        }
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) {
                return String.valueOf((long) d);
            }
        }
        return String.valueOf(v);
    }

    /** Deep copy of parsed JSON (maps and lists) into Recs and ArrayLists. */
    @SuppressWarnings("unchecked")
    public static Object convert(Object o) {
        if (o instanceof Map) {
            Rec rec = new Rec();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                rec.put(e.getKey(), convert(e.getValue()));
            }
            return rec;
        }
        if (o instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<Object>) o) {
                list.add(convert(item));
            }
            return list;
        }
        return o;
    }
}
