package ir.welvotra.android.interflight.domain.model

import ir.welvotra.android.core.json.GsonSerialization

/**
 * The "ads" block of the international flight sync answer. The sync data keeps it but reads
 * none of its fields.
 */
class Ads : GsonSerialization
