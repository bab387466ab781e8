/*
 * Keeps sound on/off, a flag stored under "NFT" and per-level scores under "LOT<n>" in the libGDX
 * Preferences file "javelinFreeData". Each value passes through the codec from context.services,
 * with the preference key as the codec's second argument. getInstance() must run before any other
 * method, as it opens prefs. Each setter flushes straight away. Each reader encodes a default to
 * use when the key is missing, then decodes. encodedValue and decodedValue are instance fields
 * that every call overwrites.
 */
package com.belderex.hunt.free.b;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.belderex.hunt.free.a.DecodeException;
import com.belderex.hunt.free.GameContext;

public final class SettingsStore {
	private static Preferences prefs;
	private String encodedValue, decodedValue;
	static SettingsStore instance=null;
	/**
	 * prefs is opened together with the first instance, so it is never null once this has
	 * returned.
	 */
	public static SettingsStore getInstance() {
		if(instance==null) {
			instance = new SettingsStore();
			prefs = Gdx.app.getPreferences("javelinFreeData");
		}	
		return instance;
	}
		
	// Resets the stored scores of all 120 levels to 0 and stores "1" under "LOTU".
	public final void saveLevelData(GameContext context){
		for(int i = 1; i <= 120 ; i++){
			encodedValue =context.services.getCodec().encode("0", "LOT"+i);
			prefs.putString("LOT"+i, encodedValue);
		}
		encodedValue =context.services.getCodec().encode("1", "LOTU");
		prefs.putString("LOTU", encodedValue);
		prefs.flush();
	}
	
	
	public final int getLevelScore(final int levelNumber,GameContext context) {
		// A missing key yields the encoded "0", so unplayed levels score 0.
		encodedValue = prefs.getString("LOT"+levelNumber, context.services.getCodec().encode("0", "LOT"+levelNumber));
		try {
			// A decode failure falls back to "0" in the catch below, so a bad entry reads as score
			// 0.
			decodedValue = context.services.getCodec().decode(encodedValue, "LOT"+levelNumber);
		} catch(DecodeException e) {
			e.printStackTrace();
			decodedValue = "0";
		}
		return Integer.parseInt(decodedValue);		
	}

	public final void setSoundEnabled(final boolean state, GameContext context) {
		encodedValue = context.services.getCodec().encode(String.valueOf(state), "S");
		prefs.putString("S", encodedValue);
		prefs.flush();
	}
	
	public final boolean isSoundEnabled(GameContext context) {
		// When "S" was never saved, the default encodes true, so sound starts enabled.
		encodedValue = prefs.getString("S", context.services.getCodec().encode(String.valueOf(true), "S"));
		try {
			decodedValue = context.services.getCodec().decode(encodedValue, "S");
		} catch(DecodeException e) {
			e.printStackTrace();
		}
		return Boolean.parseBoolean(decodedValue);
	}

	public final void setNftFlag(GameContext context) {
		encodedValue = context.services.getCodec().encode(String.valueOf(true), "NFT");
		prefs.putString("NFT", encodedValue);
		prefs.flush();
	}
	
	public final boolean getNftFlag(GameContext context) {
		// The default is false until setNftFlag has stored true.
		encodedValue = prefs.getString("NFT", context.services.getCodec().encode(String.valueOf(false), "NFT"));
		try {
			decodedValue = context.services.getCodec().decode(encodedValue, "NFT");
		} catch(DecodeException e) {
			e.printStackTrace();
		}
		return Boolean.parseBoolean(decodedValue);
	}
	
	/**
	 * Records the score if it is greater than the stored one.
	 * 
	 * @param levelNumber 		the level number
	 * @param levelScore 		the score
	 * @param context           various services.
	 */
	public final boolean recordLevelScore(final int levelNumber, final int levelScore, GameContext context) {
		// Writes only a strictly higher score. For example, with 2 stored, a new 2 is ignored and
		// a 3 is saved and flushed.
		if (this.getLevelScore(levelNumber, context) < levelScore) {			
			encodedValue = context.services.getCodec().encode(String.valueOf(levelScore), "LOT"+levelNumber);
			prefs.putString("LOT"+levelNumber, encodedValue);
			prefs.flush();			
		}
		
		// Returns true whether or not anything was written.
		return true;	
	}
}
