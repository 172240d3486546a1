package com.melvomex.eid.model

/** Where the user stands in the enrolment. */
enum class UserState { NotRegistered, Registered }
