/*
 * Registers a JCA provider named AndroidKeyStore whose KeyStore, RSA KeyPairGenerator and AES
 * KeyGenerator share one in-memory map from alias to key, so a key generated under a
 * KeyGenParameterSpec's alias can later be read back through the KeyStore. install() must run
 * before any code asks for that provider. The generators have the JDK's SunRsaSign and SunJCE
 * providers make the real keys and then record them. The Store reads, lists and deletes entries in
 * the same map, answering an RSA alias with the private key and with a certificate that wraps the
 * public key.
 */
package com.ixbevia.testing

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Robolectric has no "AndroidKeyStore": this provider stands in for it with keys kept in memory for the test JVM's life,
 * AES keys for the master key of the app's encrypted preferences and RSA key pairs for Auth0's credentials store.
 */
object FakeAndroidKeyStore {
    /**
     * An alias maps either to a KeyPair (from RsaGenerator or a private-key entry) or to a single
     * Key. Nothing here clears the map except engineDeleteEntry, so entries outlive the test that
     * made them.
     */
    private val keys = Collections.synchronizedMap(mutableMapOf<String, Any>())

    fun install() {
        // Checking by name lets every test's setup call this without stacking providers; a
        // provider already registered under that name is left in place.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(Provider())
    }

    class Provider : java.security.Provider("AndroidKeyStore", "1.0", "in-memory keys for tests") {
        init {
            // The values are class names that java.security.Provider instantiates by reflection
            // when KeyStore.getInstance("AndroidKeyStore") and the generator lookups run, so these
            // classes need public no-argument constructors.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyPairGenerator.RSA", RsaGenerator::class.java.name)
            put("KeyGenerator.AES", AesGenerator::class.java.name)
        }
    }

    /**
     * Only the public key matters: getEncoded returns the key's own encoding, not a certificate's,
     * and neither verify ever throws, so callers that read chain[0].publicKey work.
     */
    private class PublicKeyCertificate(private val key: PublicKey) : Certificate("fake") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String) = Unit
        override fun toString() = "certificate of $key"
        override fun getPublicKey(): PublicKey = key
    }

    class RsaGenerator : KeyPairGeneratorSpi() {
        private var alias = ""
        override fun initialize(keysize: Int, random: SecureRandom?) = Unit
        /**
         * The alias comes only from this form of initialize; the keysize form is ignored, and any
         * spec other than a KeyGenParameterSpec throws ClassCastException.
         */
        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }

        /**
         * Always a 2048-bit pair, whatever the spec asks for. It replaces any earlier entry under
         * the same alias.
         */
        override fun generateKeyPair(): KeyPair =
            KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(2048) }.generateKeyPair()
                .also { keys[alias] = it }
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }

        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        /**
         * The size comes from the spec, so the spec form of engineInit must run first; otherwise
         * spec!! throws NullPointerException. The key is stored under the spec's alias.
         */
        override fun engineGenerateKey(): SecretKey = KeyGenerator.getInstance("AES", "SunJCE")
            .apply { init(spec!!.keySize) }.generateKey().also { keys[spec!!.keystoreAlias] = it }
    }

    class Store : KeyStoreSpi() {
        /**
         * An RSA alias yields its private half, any other entry the stored key itself, and an
         * unknown alias null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = when (val key = keys[alias]) {
            is KeyPair -> key.private
            else -> key as Key?
        }

        override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
            engineGetCertificate(alias)?.let { arrayOf(it) }

        /**
         * Only RSA entries have a certificate, built anew on each call. Secret keys and unknown
         * aliases give null, and so does engineGetCertificateChain.
         */
        override fun engineGetCertificate(alias: String): Certificate? =
            (keys[alias] as? KeyPair)?.let { PublicKeyCertificate(it.public) }

        /**
         * Always the time of the call, not when the key was made.
         */
        override fun engineGetCreationDate(alias: String) = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // A private key is stored back as a pair with the first certificate's public key, so
            // the certificate lookups keep working. This needs a non-null, non-empty chain; other
            // keys are stored as given.
            keys[alias] = if (key is PrivateKey) KeyPair(chain!![0].publicKey, key) else key
        }

        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()

        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }

        /**
         * Copies the aliases at call time, so later puts and removes don't reach an enumeration
         * already handed out.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        /**
         * Every entry counts as a key entry. Certificate entries can't be added, since
         * engineSetCertificateEntry throws, hence the false below.
         */
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * No file lies behind the map, so KeyStore.load(null) only marks the store as loaded.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }
}
