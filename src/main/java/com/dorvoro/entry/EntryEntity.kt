/*
 * Holds an entry's private id, its name, and two flags that default to false.
 */
package com.dorvoro.entry

internal data class EntryEntity(
    private val id: String,
    val name: String,
    val exported: Boolean = false,
    val needReturnResult: Boolean = false
)
