/*
 * Computes HMAC-SHA1 over UTF-8 data with a UTF-8 key. The output is 40 hex characters,
 * lower-cased from ByteUtil's upper-case hex, and any GeneralSecurityException is rethrown
 * unchecked.
 */
package com.selviro.lib.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SecretUtil {
    /**
     * HMAC-SHA1 of data under key, as lower-case hex.
     */
    public static String genHmacSha1(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return ByteUtil.bytesToHexString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8))).toLowerCase();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
