// Stand-in for the carrier one-tap login SDK's crypto: a random request key and AES decryption of answers with it.
package com.mobile.auth.y;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class a {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String a() {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) key.append(Integer.toHexString(RANDOM.nextInt(16)));
        return key.toString();
    }

    public static String b(String data, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
