/*
 * Decrypts a Base64-wrapped JSON envelope holding a Base64 IV and a Base64 AES-CBC ciphertext,
 * using the key string's UTF-8 bytes as the raw AES key; decryptTxt then keeps only the text after
 * the first double-quote byte, minus the last two bytes.
 */
package com.landetor.core.decryption

import android.util.Base64
import com.google.gson.Gson
import java.nio.charset.Charset
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class DecryptionHelper @Inject constructor() {

    init {
        Timber.tag("DecryptionHelper")
    }

    /**
     * Any exception, such as bad Base64 or JSON, a key that is not 16, 24 or 32 bytes, a bad pad
     * or a too-short plaintext, is caught and returned as null.
     */
    fun decrypt(textForDecrypt: String, key: String): String? {
        try {
            val jsonBytes: ByteArray = Base64.decode(textForDecrypt.toByteArray(), Base64.DEFAULT)
            val json = String(jsonBytes)
            val aesDataModel: AESData = Gson().fromJson(json, AESData::class.java)
            return decryptTxt(
                key.toByteArray(Charset.forName("UTF-8")),
                aesDataModel.iv.also { Timber.v("iv-->  $it") },
                aesDataModel.value
            )
        } catch (exception: Exception) {
            return null
        }
    }


    private fun decryptTxt(
        keyValue: ByteArray,
        ivValue: String,
        encryptedData: String
    ): String {
        val k = SecretKeySpec(keyValue, "AES")
        val iv = Base64.decode(
            ivValue.toByteArray(Charset.forName("UTF-8")),
            Base64.DEFAULT
        )
        val ed = Base64.decode(
            encryptedData.toByteArray(Charset.forName("UTF-8")),
            Base64.DEFAULT
        )

        val c = Cipher.getInstance("AES/CBC/PKCS5Padding")
        c.init(Cipher.DECRYPT_MODE, k, IvParameterSpec(iv))
        val decodedValue = c.doFinal(ed)

        var start = 0
        // Skip the leading text up to the first quote character; throws if there is none
        while (decodedValue[start].toInt() != 34) {
            start++
        }

        // Byte 34 is a double quote; for x"abc"; (7 bytes) start is 1, the range is 2 to 5 and the
        // result is abc; a quote inside the last two bytes makes the range invalid and throws.
        val arrayOfBytes = Arrays.copyOfRange(decodedValue, start + 1, decodedValue.size - 2)
        return String(arrayOfBytes)
    }

}
