package com.landetor.core.decryption

/** The encrypted payload that DecryptionHelper reads: Base64 JSON with the IV and the cipher text. */
data class AESData(val iv: String, val value: String)
