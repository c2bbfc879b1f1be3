package com.landetor.core.inapp.billing;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Verifies purchase signatures on the device.
 */

class Security {

    private static final String TAG = "IABUtil/Security";
    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
    // The Base64-encoded public key.
    private static final String BASE_64_ENCODED_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtqXQABXn12/bmqcP0sm+954eTOLbqe2zzZatxaBM/6cSHHoHsOJhYNs7hfDFi4I9MBIg+aVaI1UcB3JUmUU3LCqzLcG1xlt7659qL5iZDyu7g/ipSv+BpTEfpBDZsVkjWjkyUBYnRD8/IgS4Hs7iuDfRIDWgDg/yVdrBcAT/l+RdMLLfRkc8NdpAlzQxnyKSdQS90zm8AOKGDXxHy2cSKrErrHyT4v6uBrnLTBVHng1zUL905QvGN4zcSBEfQvrJj4sygjSO2hTuBHNovL6OwlbPIA5RHAq5uJOxjtxtQ8hBJXwzwRJu9iArA+hXuRLqNUoTUeepBswydUuJ30YlOwIDAQAB";

    /**
     * Verifies that the data signature matches the computed signature using
     * the public key.
     *
     * @param signedData the signed data from the purchase
     * @param signature  the signature that was signed with the private key
     * @return true if the data and signature match, or false if either
     * do not match
     */
    public static boolean verifyPurchase(String signedData, String signature) {
        // A null or empty input gives false with a warning instead of an exception, because
        // TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(signedData) ||
                TextUtils.isEmpty(BASE_64_ENCODED_PUBLIC_KEY) ||
                TextUtils.isEmpty(signature)) {
            Log.w(TAG, "Purchase verification failed: missing data.");
            return false;
        }

        // An unusable key shows up as an IOException and becomes false, the same result as a
        // signature mismatch.
        try {
            // The key is decoded and parsed on every call; nothing is cached between purchases.
            return verify(Security.generatePublicKey(BASE_64_ENCODED_PUBLIC_KEY), signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Generates a PublicKey instance from a string containing the
     * Base64-encoded public key.
     *
     * @param encodedPublicKey Base64-encoded public key
     * @throws IOException if the key specification is invalid
     */
    private static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
        byte[] decoded;
        try {
            decoded = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
            return keyFactory.generatePublic(new X509EncodedKeySpec(decoded));
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm is a platform failure rather than a bad purchase, so it is
            // rethrown unchecked instead of being reported as false.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            final String msg = "Invalid key specification: " + e;
            Log.w(TAG, msg);
            throw new IOException(msg);
        }
    }

    /**
     * Verifies that the signature matches the computed signature on the data.
     * Returns true if the data is correctly signed.
     *
     * @param publicKey  public key used for verification
     * @param signedData signed data
     * @param signature  Base64-encoded signature
     * @return true if the data and signature match
     */
    private static Boolean verify(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            // A signature that is not valid Base64 counts as a failed verification, not an error.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Base64 decoding failed.");
            return false;
        }

        try {
            Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
            sig.initVerify(publicKey);
            // getBytes() uses the platform default charset, so the string must encode to the same
            // bytes that were signed.
            sig.update(signedData.getBytes());
            if (!sig.verify(signatureBytes)) {
                Log.w(TAG, "Signature verification failed...");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException e) {
            return false;
        }
    }

}
