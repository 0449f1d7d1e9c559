/*
 * AES-CBC with PKCS5 padding over UTF-8 text. The 128-bit key is read from, or on first use
 * created in, a private preferences file named "cipher". encrypt puts a fresh random IV in front
 * of the cipher text and Base64-encodes the pair, and decrypt splits them apart again.
 * NetworkManager.context must be set before either call, since the key lookup depends on it.
 */
package com.ixsavio.seller.dao.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.ixsavio.seller.network.NetworkManager;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the stored password. The key is made at random on first use and kept in its own
 * preferences file, which clearing the app prefs leaves in place.
 */
public class AesCipher {

	private static SecretKeySpec key() {
		SharedPreferences store = NetworkManager.context.getSharedPreferences("cipher", Context.MODE_PRIVATE);
		String stored = store.getString("key", null);
		if (stored == null) {
			// Sixteen random bytes give a 128-bit AES key, stored as Base64 text.
			byte[] bytes = new byte[16];
			new SecureRandom().nextBytes(bytes);
			stored = Base64.encodeToString(bytes, Base64.NO_WRAP);
			// commit writes the key before returning, so the key is already on disk when the first
			// value is encrypted with it.
			store.edit().putString("key", stored).commit();
		}
		return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
	}

	/** @return Base64 of a random IV followed by the cipher text */
	public static String encrypt(String plain) throws Exception {
		byte[] iv = new byte[16];
		// A new IV for every call, so the same text encrypts differently each time.
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
		byte[] encrypted = cipher.doFinal(plain.getBytes("UTF-8"));
		// Layout is 16 IV bytes followed by the cipher text; decrypt depends on this exact order.
		byte[] out = new byte[iv.length + encrypted.length];
		System.arraycopy(iv, 0, out, 0, iv.length);
		System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	public static String decrypt(String encoded) throws Exception {
		byte[] in = Base64.decode(encoded, Base64.NO_WRAP);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// The first 16 bytes are taken as the IV and the rest as cipher text; shorter input or a
		// different key throws.
		cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(in, 0, 16));
		return new String(cipher.doFinal(in, 16, in.length - 16), "UTF-8");
	}
}
