package com.melvomex.eid.model

/** The enrolled user, kept in Hawk under "gss_eid_user" (load reads it, save writes it). */
class User {
    var phoneNumber: String? = null
    var name: String? = null
    var nationalId: String? = null
    var traceId: String? = null
    var UUID: String? = null
    var state: UserState? = null
    var levelEnroll: Int? = null
    var certificateIsExpired: Boolean? = null

    fun load() {
        val stored: User? = com.orhanobut.hawk.Hawk.get(KEY)
        if (stored != null) {
            phoneNumber = stored.phoneNumber
            name = stored.name
            nationalId = stored.nationalId
            traceId = stored.traceId
            UUID = stored.UUID
            state = stored.state
            levelEnroll = stored.levelEnroll
            certificateIsExpired = stored.certificateIsExpired
        }
    }

    fun save() {
        com.orhanobut.hawk.Hawk.put(KEY, this)
    }

    private companion object {
        const val KEY = "gss_eid_user"
    }
}
