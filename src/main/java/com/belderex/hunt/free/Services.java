package com.belderex.hunt.free;

import com.belderex.hunt.free.a.SettingsCodec;

/**
 * Services the saved settings use.
 */
public final class Services {
	private final SettingsCodec codec = new SettingsCodec();

	public SettingsCodec getCodec() {
		return codec;
	}
}
