package reverification2

/**
 * What the re-verification pages share while the screen is open: whether the network's enrichment
 * ping went through on the first page (set true on its success, false on its failure). The
 * national-ID page follows it when the server leaves the choice between USSD and enrichment.
 */
class SharedState {
    private var enrichmentReachable = false

    fun setLoading(reachable: Boolean) {
        enrichmentReachable = reachable
    }

    fun shouldUseEnrichment(): Boolean = enrichmentReachable
}
