// Stand-in for the form-engine library's encryption helper EncryptionUtils (AES-256 through the JDK's javax.crypto).
package com.zalmevel.common.form.util;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

/**
 * AES-256-GCM. The secret comes from the Spring setting {@value #KEY_PROPERTY} (application.properties); its
 * SHA-256 digest is the key.
 * Output is URL-safe Base64 of a random 12-byte IV followed by the cipher text.
 */
public final class EncryptionUtils {

    public static final String KEY_PROPERTY = "form.encryption.aes-key";

    private static volatile String secret;

    private static final int IV_LENGTH = 12;

    private static final int TAG_BITS = 128;

    private static final SecureRandom RANDOM = new SecureRandom();

    private EncryptionUtils() {
    }

    public static String encryptAES256(String text) {
        if (text == null) {
            throw new IllegalArgumentException("nothing to encrypt");
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array();
            return Base64.getUrlEncoder().withoutPadding().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }

    public static String decryptAES256(String encrypted) {
        if (encrypted == null) {
            throw new IllegalArgumentException("nothing to decrypt");
        }
        byte[] in;
        try {
            in = Base64.getUrlDecoder().decode(encrypted.trim());
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("not an encrypted value", e);
        }
        if (in.length <= IV_LENGTH) {
            throw new IllegalArgumentException("not an encrypted value");
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("not an encrypted value or wrong key", e);
        }
    }

    private static SecretKeySpec key() throws GeneralSecurityException {
        if (secret == null || secret.isEmpty()) {
            throw new IllegalStateException("AES key not configured: set " + KEY_PROPERTY);
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    /** Hands the setting to the static helper when the service starts. */
    @Component
    public static class KeySetting {
        public KeySetting(@Value("${" + KEY_PROPERTY + ":}") String key) {
            secret = key;
        }
    }
}
