/*
 * Maps string ids to IEntry implementations, creating each one by reflection on first request and
 * caching it. The init block registers five ids with their class names. getEntry checks the cache,
 * then looks up the class name, then calls instantiate. An unknown id, a blank name, a failed load
 * or a class that is not an IEntry all yield the shared emptyEntry. That fallback is never cached,
 * so a later call for the same id tries loading again.
 */
package com.dorvoro.entry

import com.norlatix.common.entry.IEntry
import com.dorvoro.common.utils.XmpLog
import java.lang.reflect.InvocationTargetException

object EntryLookup {

    /**
     * Filled only in init; each key is an entry id and its value carries the implementing class
     * name in name.
     */
    private val entryInfos: MutableMap<String, EntryEntity> = HashMap()
    /**
     * Holds only entries that were created successfully.
     */
    private val entryCache: MutableMap<String, IEntry> = HashMap()

    private val emptyEntry: IEntry = EmptyEntry()

    init {
        var entry = EntryEntity("norlatix.findPassword", "com.dorvoro.platform.entry.FindPasswordEntry")
        entryInfos["norlatix.findPassword"] = entry
        entry = EntryEntity("norlatix.faceVerify", "com.dorvoro.platform.entry.FaceVerifyEntry")
        entryInfos["norlatix.faceVerify"] = entry
        entry = EntryEntity("norlatix.iDVerify", "com.dorvoro.platform.entry.IdVerifyEntry")
        entryInfos["norlatix.iDVerify"] = entry
        entry = EntryEntity("norlatix.accountActive", "com.dorvoro.platform.entry.AccountActiveEntry")
        entryInfos["norlatix.accountActive"] = entry
        entry = EntryEntity("norlatix.bindCard", "com.dorvoro.bindcard.entry.BindCardEntry")
        entryInfos["norlatix.bindCard"] = entry
    }

    fun getEntry(id: String): IEntry {
        // Locking the cache makes the check and the creation one step, so concurrent callers
        // asking for one id get the same instance.
        synchronized(entryCache) {
            if (entryCache.containsKey(id)) {
                return entryCache[id]!!
            }

            val className = entryInfos[id]?.name
            if (className == null || className.isEmpty()) {
                return emptyEntry
            }
            try {
                val entry: IEntry? = instantiate(className, IEntry::class.java)
                if (entry == null) {
                    return emptyEntry
                }
                entryCache[id] = entry
                return entry
            } catch (e: Exception) {
                XmpLog.d("EntryRegister", "load entry failed", e)
            }
            return emptyEntry
        }
    }

    @Throws(NoSuchMethodException::class, InvocationTargetException::class)
    fun <T> instantiate(className: String, targetClass: Class<T>): T? {
        return try {
            val clazz = Class.forName(className)
            // A class that loads but does not implement targetClass gives null rather than an
            // exception.
            if (targetClass.isAssignableFrom(clazz)) {
                clazz.asSubclass(targetClass).getConstructor().newInstance()
            } else {
                null
            }
        } catch (e: IllegalAccessException) {
            XmpLog.d("EntryRegister", "load class failed", e)
            null
        } catch (e: InstantiationException) {
            XmpLog.d("EntryRegister", "load class failed", e)
            null
        } catch (e: ClassNotFoundException) {
            XmpLog.d("EntryRegister", "load class failed", e)
            null
        }
    }
}
