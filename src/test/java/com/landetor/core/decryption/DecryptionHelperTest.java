/*
 * Checks DecryptionHelper against payloads built by encrypt: AES/CBC/PKCS5 output and its IV, each
 * Base64, put in a JSON object whose text is Base64 again. A decrypted serialised string must come
 * back as the text between its quotes, and each bad input must give null rather than throw.
 */
package com.landetor.core.decryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class DecryptionHelperTest {

    private static final String KEY = "0123456789abcdef0123456789abcdef";

    private static String encrypt(String plain, String key) throws Exception {
        byte[] iv = "fedcba9876543210".getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The 32-character key gives a 256-bit AES key, so any other key text passed here must
        // also be 32 bytes.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv));
        JSONObject json = new JSONObject();
        json.put("iv", Base64.encodeToString(iv, Base64.NO_WRAP));
        json.put("value", Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP));
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Test
    public void decryptsASerialisedString() throws Exception {
        String payload = encrypt("s:17:\"{\"categories\":[]}\";", KEY);
        assertEquals("{\"categories\":[]}", new DecryptionHelper().decrypt(payload, KEY));
    }

    @Test
    public void badInputGivesNull() throws Exception {
        DecryptionHelper helper = new DecryptionHelper();
        assertNull(helper.decrypt("not base64 json", KEY));
        // Covers input that is not Base64 JSON, a wrong key of valid length, and plaintext with no
        // quoted value.
        assertNull(helper.decrypt(encrypt("s:2:\"ok\";", KEY), "another-key-of-32-bytes-length!!"));
        assertNull(helper.decrypt(encrypt("no quote here", KEY), KEY));
    }
}
