/*
 * Process-wide in-memory registry that maps process ids to ProcessData. put replaces any earlier
 * entry for the same id, and no entry is ever removed from the private map. Each getter returns
 * null for an unregistered id.
 */
package com.dorvoro.platform

object ProcessManager {

    //key:processId
    private val map: MutableMap<String, ProcessData> = mutableMapOf()
    /**
     * Being an operator lets callers write ProcessManager[processId].
     */
    operator fun get(processId: String): ProcessData? {
        return map[processId]
    }

    fun put(processId: String, data: ProcessData) {
        map[processId] = data
    }


    /**
     * PlatformUtils.encryptParams reads this to decide whether to encrypt.
     */
    fun getEncryptPriority(processId: String): String? {
        return get(processId)?.mEncryptPriority
    }

    fun getPasswordPubKey(processId: String): String? {
        return get(processId)?.passwordPubKey
    }

    fun getServerRandom(processId: String): String? {
        return get(processId)?.mServerRandom
    }


}
