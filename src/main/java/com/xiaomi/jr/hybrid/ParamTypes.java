/*
 * Turns parameter type names and string values into Java types and values for reflective calls:
 * primitiveClassForName resolves a type name, and parseValue converts a string to that type.
 */
package com.xiaomi.jr.hybrid;

public class ParamTypes {
    /**
     * Only the lowercase primitive names are known; "Integer", "String" or any other text gives
     * null.
     */
    public static Class<?> primitiveClassForName(String type) {
        switch (type) {
            case "int":
                return int.class;
            case "float":
                return float.class;
            case "double":
                return double.class;
            case "boolean":
                return boolean.class;
            case "long":
                return long.class;
            default:
                return null;
        }
    }

    /**
     * Boxed and primitive classes are handled alike; a class outside the listed ones gives null.
     * Bad numbers throw NumberFormatException, and any text other than "true" (case ignored)
     * parses to false.
     */
    public static Object parseValue(String v, Class<?> type) throws Exception {
        Object value = null;
        if (type == Integer.class || type == int.class) {
            value = Integer.parseInt(v);
        } else if (type == Long.class || type == long.class) {
            value = Long.parseLong(v);
        } else if (type == Float.class || type == float.class) {
            value = Float.parseFloat(v);
        } else if (type == Double.class || type == double.class) {
            value = Double.parseDouble(v);
        } else if (type == Boolean.class || type == boolean.class) {
            value = Boolean.parseBoolean(v);
        } else if (type == String.class) {
            value = v;
        }
        return value;
    }
}
