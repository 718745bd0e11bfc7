/*
 * Copies annotated fields to and from a Bundle by reflection. Both save and restore get their
 * fields from savableFields and build the same key, so a value restores only into an object whose
 * class chain declares that field.
 */
package com.dorvoro.common.autoSave

import android.os.Bundle
import android.os.Parcelable
import com.norlatix.common.decorator.AutoSave
import java.io.Serializable

/**
 * Saves and restores the fields marked [AutoSave.AutoSavable] of an object (and of its super
 * classes), each under "<class>.<field>". Values that are neither Parcelable nor Serializable, and
 * nulls, are skipped.
 */
object AutoSaveUtils {

    fun save(target: Any, outState: Bundle) {
        for (field in savableFields(target)) {
            // The declaring class in the key keeps same-named fields of a class and its super
            // class apart.
            val key = field.declaringClass.name + "." + field.name
            when (val value = field.get(target)) {
                is Parcelable -> outState.putParcelable(key, value)
                is Serializable -> outState.putSerializable(key, value)
            }
        }
    }

    fun restore(target: Any, savedState: Bundle) {
        for (field in savableFields(target)) {
            val key = field.declaringClass.name + "." + field.name
            // A missing key, such as one skipped in save for a null value, leaves the field as the
            // object holds it.
            if (savedState.containsKey(key)) {
                @Suppress("DEPRECATION")
                field.set(target, savedState.get(key))
            }
        }
    }

    private fun savableFields(target: Any): List<java.lang.reflect.Field> {
        val fields = ArrayList<java.lang.reflect.Field>()
        var cls: Class<*>? = target.javaClass
        // Walks up to but not including Object, because declaredFields covers only one class
        // level.
        while (cls != null && cls != Any::class.java) {
            for (field in cls.declaredFields) {
                if (field.isAnnotationPresent(AutoSave.AutoSavable::class.java)) {
                    field.isAccessible = true
                    fields.add(field)
                }
            }
            cls = cls.superclass
        }
        return fields
    }
}
