package com.welnomex.common.xml;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Maps XML names onto the public fields of the objects that XML2Object fills. Names match the
 * fields ignoring case.
 */
public class XML2ObjectUtil {

    /**
     * Sets the String field of o that the attribute or element is named after.
     *
     * @exception XML2ObjectException when o has no such String field
     */
    public static void set(Object o, String name, String value) throws Exception {
        Field field = getField(o, name);
        if (field == null || field.getType() != String.class) {
            throw new XML2ObjectException("No field " + name + " in " + o.getClass().getName());
        }
        field.set(o, value);
    }

    /**
     * Returns the object that the child element called name is mapped onto: a new element appended
     * to an array field, the object of an object field, made when it is null, or o itself for a
     * String field, whose text is then set on o. A name that is no field, such as that of a
     * comment, also gives o.
     */
    public static Object getObject(Object o, String name) throws Exception {
        Field field = getField(o, name);
        if (field == null || field.getType() == String.class) {
            return o;
        }
        Class type = field.getType();
        if (type.isArray()) {
            Object array = field.get(o);
            int length = array == null ? 0 : Array.getLength(array);
            Object grown = Array.newInstance(type.getComponentType(), length + 1);
            if (array != null) {
                System.arraycopy(array, 0, grown, 0, length);
            }
            Object element = type.getComponentType().newInstance();
            Array.set(grown, length, element);
            field.set(o, grown);
            return element;
        }
        Object value = field.get(o);
        if (value == null) {
            value = type.newInstance();
            field.set(o, value);
        }
        return value;
    }

    private static Field getField(Object o, String name) {
        Field[] fields = o.getClass().getFields();
        for (int i = 0; i < fields.length; i++) {
            if (!Modifier.isStatic(fields[i].getModifiers())
                    && fields[i].getName().equalsIgnoreCase(name)) {
                return fields[i];
            }
        }
        return null;
    }
}
