package com.belderex.hunt.free.a;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.CRC32;

/**
 * The save file's format: each value is masked with its key and carries a check sum of key and
 * value, so it reads back only under the key it was stored under.
 */
public final class SettingsCodec {
	public String encode(String value, String key) {
		byte[] data = mask(value.getBytes(StandardCharsets.UTF_8), key);
		return Base64.getEncoder().encodeToString(data) + "." + Long.toHexString(check(value, key));
	}

	public String decode(String text, String key) throws DecodeException {
		int dot = text.lastIndexOf('.');
		try {
			String value = new String(mask(Base64.getDecoder().decode(text.substring(0, dot)), key),
					StandardCharsets.UTF_8);
			if (Long.parseLong(text.substring(dot + 1), 16) == check(value, key))
				return value;
		} catch (RuntimeException e) {
			// Broken text: not Base64, no check sum or no dot at all.
		}
		throw new DecodeException("The value under " + key + " can't be read");
	}

	private static byte[] mask(byte[] data, String key) {
		byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
		byte[] masked = new byte[data.length];
		for (int i = 0; i < data.length; i++)
			masked[i] = (byte) (data[i] ^ keyBytes[i % keyBytes.length] ^ (31 * i));
		return masked;
	}

	private static long check(String value, String key) {
		CRC32 crc = new CRC32();
		crc.update((key + "=" + value).getBytes(StandardCharsets.UTF_8));
		return crc.getValue();
	}
}
