/*
 * Turns an object's declared instance fields into a name-to-value map by reflection.
 */
package com.norranor.core.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public class ReadClassAttrUtil {

    /**
     * The object's own instance fields, name to value.
     */
    public static HashMap<String, Object> readClassAttr(Object obj) throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        // getDeclaredFields leaves out inherited fields, and static and synthetic fields are
        // skipped; null values stay in the map.
        for (Field field : obj.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            map.put(field.getName(), field.get(obj));
        }
        return map;
    }
}
