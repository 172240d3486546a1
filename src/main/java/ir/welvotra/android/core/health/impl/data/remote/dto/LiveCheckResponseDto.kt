package ir.welvotra.android.core.health.impl.data.remote.dto

import ir.welvotra.android.core.json.GsonSerialization

/**
 * The live-check answer: how long (seconds) the app may trust the check while online and while
 * offline; either may be missing (the repository then uses 180 s).
 */
data class LiveCheckResponseDto(
    val online: Long?,
    val offline: Long?,
) : GsonSerialization
