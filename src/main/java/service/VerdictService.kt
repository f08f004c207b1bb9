package service

interface VerdictService {
    /** The Play Integrity token for [nonce]. */
    suspend fun getIntegrityVerdict(nonce: String): String
}
