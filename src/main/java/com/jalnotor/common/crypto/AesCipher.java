package com.jalnotor.common.crypto;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Carries gold and score values (and other per-user values) between the app and the server.
 * <p>
 * Scheme, the same on both sides:
 * <ul>
 * <li>key = the first 16 bytes of SHA-256(UTF-8 of "jalnotor-aes:" + uid) (AES-128);</li>
 * <li>AES/CBC/PKCS5Padding with a random 16-byte IV;</li>
 * <li>text = Base64 with flags URL_SAFE | NO_WRAP | NO_PADDING (only A-Z a-z 0-9 - _) of the IV
 * followed by the ciphertext; decrypt gives the plain bytes as UTF-8 text.</li>
 * </ul>
 * That alphabet leaves the text unchanged by the callers' extra URL encoding and decoding.
 */
public final class AesCipher {

	private static final String SALT = "jalnotor-aes:";
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

	private final SecretKeySpec key;

	private AesCipher(String uid) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest((SALT + uid).getBytes(UTF8));
			key = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public static AesCipher getInstance(String uid) {
		return new AesCipher(uid);
	}

	public String encrypt(byte[] plain) {
		try {
			byte[] iv = new byte[16];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
			byte[] body = cipher.doFinal(plain);
			byte[] out = Arrays.copyOf(iv, iv.length + body.length);
			System.arraycopy(body, 0, out, iv.length, body.length);
			return Base64.encodeToString(out, BASE64_FLAGS);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Throws IllegalArgumentException when the text is not this scheme's output for this uid.
	 */
	public String decrypt(String text) {
		try {
			byte[] in = Base64.decode(text, BASE64_FLAGS);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, 16));
			return new String(cipher.doFinal(in, 16, in.length - 16), UTF8);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
