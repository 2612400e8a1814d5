/*
 * Checks that MultiModeHandler.parseKey turns Tink proto key serializations into typed Tink key
 * objects and rejects malformed ones. The aesEax helper builds an AES-EAX serialization from a
 * chosen key size, output prefix and id. Each test passes such a serialization to a fresh handler
 * together with the shared access token. The result is cast to the expected key class, and its
 * parameters, id requirement and raw bytes are compared with what went in. The same token unlocks
 * the parsed key's bytes for the final byte comparison.
 */
package app.callbacks

import com.google.crypto.tink.InsecureSecretKeyAccess
import com.google.crypto.tink.aead.AesEaxKey
import com.google.crypto.tink.aead.AesEaxParameters
import com.google.crypto.tink.aead.ChaCha20Poly1305Key
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.proto.AesEaxParams
import com.google.crypto.tink.proto.KeyData
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.ByteString
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

class TinkKeyParsingTest {
    /**
     * Tink hands out secret key material only through a SecretKeyAccess token, so this one token
     * is passed both to parseKey and to toByteArray.
     */
    private val access = InsecureSecretKeyAccess.get()

    private fun aesEax(keySize: Int, prefix: OutputPrefixType, id: Int?): ProtoKeySerialization {
        // The key bytes count up from zero (0, 1, 2, … keySize-1), so a byte comparison after
        // parsing shows the exact material survived. The IV size is fixed at 16, which the first
        // test expects back.
        val proto = com.google.crypto.tink.proto.AesEaxKey.newBuilder().setVersion(0)
            .setKeyValue(ByteString.copyFrom(ByteArray(keySize) { it.toByte() }))
            .setParams(AesEaxParams.newBuilder().setIvSize(16)).build()
        // The type URL is what routes the serialization to the AES-EAX parser. The id travels with
        // the prefix, while a RAW prefix is paired with a null id, as in the ChaCha test.
        return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.AesEaxKey", proto.toByteString(),
            KeyData.KeyMaterialType.SYMMETRIC, prefix, id)
    }

    @Test
    fun anAesEaxKeyIsParsedIntoATinkKey() {
        val key = MultiModeHandler(12).parseKey(aesEax(32, OutputPrefixType.TINK, 42), access) as AesEaxKey

        assertEquals(32, key.parameters.keySizeBytes)
        assertEquals(16, key.parameters.ivSizeBytes)
        // The tag size is not set in the proto; 16 is the value the parsed parameters must carry.
        assertEquals(16, key.parameters.tagSizeBytes)
        assertEquals(AesEaxParameters.Variant.TINK, key.parameters.variant)
        assertEquals(42, key.idRequirementOrNull)
        assertArrayEquals(ByteArray(32) { it.toByte() }, key.keyBytes.toByteArray(access))
        // A LEGACY output prefix must map to the CRUNCHY variant, and a 16-byte key must parse as
        // well as a 32-byte one.
        val legacy = MultiModeHandler(12).parseKey(aesEax(16, OutputPrefixType.LEGACY, 7), access) as AesEaxKey
        assertEquals(AesEaxParameters.Variant.CRUNCHY, legacy.parameters.variant)
    }

    @Test
    fun badAesEaxKeysAreRejected() {
        assertThrows(InvalidAlgorithmParameterException::class.java) {
            // A 20-byte key is not an AES key length, so parsing must fail with
            // InvalidAlgorithmParameterException specifically.
            MultiModeHandler(12).parseKey(aesEax(20, OutputPrefixType.TINK, 1), access)
        }
        assertThrows(GeneralSecurityException::class.java) {
            // UNKNOWN_PREFIX has no matching variant. Any GeneralSecurityException, or a subclass
            // of it, satisfies this check.
            MultiModeHandler(12).parseKey(aesEax(16, OutputPrefixType.UNKNOWN_PREFIX, 1), access)
        }
        val chachaUrl = ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key",
            ByteString.EMPTY, KeyData.KeyMaterialType.SYMMETRIC, OutputPrefixType.RAW, null)
        // The same handler, given the ChaCha20-Poly1305 type URL and an empty value, must throw
        // IllegalArgumentException rather than a security exception.
        assertThrows(IllegalArgumentException::class.java) { MultiModeHandler(12).parseKey(chachaUrl, access) }
    }

    @Test
    fun aChaCha20Poly1305KeyIsParsedIntoATinkKey() {
        val proto = com.google.crypto.tink.proto.ChaCha20Poly1305Key.newBuilder().setVersion(0)
            .setKeyValue(ByteString.copyFrom(ByteArray(32) { 5 })).build()
        val serialization = ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key",
            proto.toByteString(), KeyData.KeyMaterialType.SYMMETRIC, OutputPrefixType.RAW, null)

        // A RAW prefix with a null id must give the NO_PREFIX variant and no id requirement. All
        // 32 key bytes are 5, so the byte check catches any reordering or truncation.
        val key = MultiModeHandler(0).parseKey(serialization, access) as ChaCha20Poly1305Key

        assertEquals(ChaCha20Poly1305Parameters.Variant.NO_PREFIX, key.parameters.variant)
        assertNull(key.idRequirementOrNull)
        assertArrayEquals(ByteArray(32) { 5 }, key.keyBytes.toByteArray(access))
    }
}
