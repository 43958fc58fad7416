// Stand-in for Firebase Realtime Database (not available here): maps beans to map trees (public getters) and back (no-arg constructor, public setters).
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

/**
 * Maps beans to sorted map trees through public getters, and back through a no-arg constructor and
 * public setters. Public fields are ignored, unlike Firebase, which maps them too.
 */
final class Beans {
    private Beans() {
    }

    /** Strings, numbers and booleans stay as they are; maps and beans become TreeMaps; nulls and empty maps become null. */
    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> tree = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                putIfPresent(tree, String.valueOf(e.getKey()), toTree(e.getValue()));
            }
        } else {
            // Any other object, a List included, is read through its getters, so a list does not
            // become index-keyed children as it does in Firebase.
            for (Method m : value.getClass().getMethods()) {
                String property = getterProperty(m);
                if (property != null) {
                    putIfPresent(tree, property, toTree(call(m, value)));
                }
            }
        }
        return tree.isEmpty() ? null : tree;
    }

    /** null for an absent node; a value of the asked type as is; a map filled into a new {@code type} through its setters. */
    static <T> T fromTree(Object node, Class<T> type) {
        if (node == null) {
            return null;
        }
        if (type.isInstance(node)) {
            return type.cast(node);
        }
        // A number asked for as another boxed type, such as an Integer read as Long, throws here,
        // while Firebase converts between number types.
        if (!(node instanceof Map)) {
            throw new IllegalArgumentException("Cannot convert " + node + " to " + type.getName());
        }
        Map<?, ?> map = (Map<?, ?>) node;
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            for (Method m : type.getMethods()) {
                String name = m.getName();
                if (name.startsWith("set") && name.length() > 3 && m.getParameterTypes().length == 1
                        && !Modifier.isStatic(m.getModifiers())) {
                    Object v = map.get(decapitalize(name.substring(3)));
                    if (v != null) {
                        call(m, bean, convert(v, m.getParameterTypes()[0]));
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + type.getName(), e);
        }
    }

    private static Object convert(Object v, Class<?> t) {
        if (t == String.class) {
            return v.toString();
        }
        if (t == long.class || t == Long.class) {
            // Strings are parsed into numbers here (and into booleans below), whereas Firebase
            // refuses to turn a string into a number.
            return v instanceof Number ? ((Number) v).longValue() : Long.parseLong(v.toString());
        }
        if (t == int.class || t == Integer.class) {
            return v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(v.toString());
        }
        if (t == double.class || t == Double.class) {
            return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(v.toString());
        }
        if (t == boolean.class || t == Boolean.class) {
            return v instanceof Boolean ? v : Boolean.parseBoolean(v.toString());
        }
        if (t.isInstance(v)) {
            return v;
        }
        throw new IllegalArgumentException("Cannot convert " + v + " to " + t.getName());
    }

    /** "getName" → "name", "isDone" (boolean) → "done"; null if {@code m} is not a getter. */
    private static String getterProperty(Method m) {
        String name = m.getName();
        if (m.getParameterTypes().length != 0 || Modifier.isStatic(m.getModifiers())
                || m.getDeclaringClass() == Object.class) {
            return null;
        }
        if (name.startsWith("get") && name.length() > 3 && m.getReturnType() != void.class) {
            return decapitalize(name.substring(3));
        }
        if (name.startsWith("is") && name.length() > 2
                && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
            return decapitalize(name.substring(2));
        }
        return null;
    }

    private static String decapitalize(String s) {
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    private static void putIfPresent(Map<String, Object> tree, String key, Object value) {
        if (value != null) {
            tree.put(key, value);
        }
    }

    private static Object call(Method m, Object target, Object... args) {
        try {
            m.setAccessible(true);
            return m.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot call " + m, e);
        }
    }
}
