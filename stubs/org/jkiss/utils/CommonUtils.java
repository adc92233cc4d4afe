package org.jkiss.utils;

/** Stand-in for the host application's utilities. */
public final class CommonUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static String notEmpty(String value) {
        return value == null ? "" : value;
    }

    public static <T extends Enum<T>> T fromOrdinal(Class<T> type, int ordinal) {
        return type.getEnumConstants()[ordinal];
    }

    public static <T extends Enum<T>> T valueOf(Class<T> type, String name, T defaultValue) {
        try {
            return isEmpty(name) ? defaultValue : Enum.valueOf(type, name);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }
}
