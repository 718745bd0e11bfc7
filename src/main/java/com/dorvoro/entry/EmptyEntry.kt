package com.dorvoro.entry

import android.content.Context
import android.os.Bundle
import com.norlatix.common.entry.IEntry

/**
 * Stands for an id that no entry answers: never available, entering does nothing.
 */
class EmptyEntry : IEntry {
    override fun available(context: Context): Boolean = false

    override fun enterForResult(contextEnterInterface: IEntry.ContextEnterInterface, param: Bundle, requestCode: Int) {
    }

    override fun getId(): String = ""
}
