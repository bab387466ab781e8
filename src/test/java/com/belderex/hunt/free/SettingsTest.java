/*
 * Tests the settings codec and store. A value encoded under one key decodes only under that same
 * key, and damaged text raises DecodeException. Saved scores and the sound flag survive a second
 * start, and a score only ever rises. A level code handed to the platform unpacks into a flat
 * level number. The store tests run on a GameHarness whose constructor clears both preference
 * files, so each test begins with nothing saved.
 */
package com.belderex.hunt.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.belderex.hunt.free.a.DecodeException;
import com.belderex.hunt.free.a.SettingsCodec;
import com.belderex.hunt.free.b.SettingsStore;

import org.junit.Test;

public class SettingsTest {
	private final SettingsCodec codec = new SettingsCodec();

	/**
	 * Passes only when decode throws DecodeException; a returned value fails the test and names
	 * the text that got through.
	 */
	private void assertRefused(String text, String key) {
		try {
			codec.decode(text, key);
			fail("decoded " + text);
		} catch (DecodeException expected) {
		}
	}

	@Test
	public void codecReadsAValueBackOnlyUnderItsKey() throws DecodeException {
		String stored = codec.encode("3", "LOT7");
		assertEquals("3", codec.decode(stored, "LOT7"));
		assertEquals("true", codec.decode(codec.encode("true", "S"), "S"));
		assertRefused(stored, "LOT8");
		// The keys differ only by a trailing digit, and LOT1 is a prefix of LOT10, yet they must
		// not match.
		assertRefused(codec.encode("0", "LOT1"), "LOT10");
	}

	@Test
	public void codecRefusesBrokenText() throws DecodeException {
		String stored = codec.encode("2", "LOT3");
		assertRefused("", "LOT3");
		assertRefused("not a value", "LOT3");
		// The text before the first dot on its own must be refused. So must a changed separator,
		// and the first four characters of another value's encoding spliced on.
		assertRefused(stored.substring(0, stored.indexOf('.')), "LOT3");
		assertRefused("%%" + stored, "LOT3");
		assertRefused(stored.replace('.', ','), "LOT3");
		assertRefused(codec.encode("1", "LOT3").substring(0, 4) + stored.substring(4), "LOT3");
	}

	@Test
	public void savedSettingsReadBackAfterARestart() {
		GameHarness harness = new GameHarness().start();
		SettingsStore store = SettingsStore.getInstance();
		assertEquals(0, store.getLevelScore(42, harness.game));
		store.recordLevelScore(42, 2, harness.game);
		store.setSoundEnabled(false, harness.game);
		// The second start creates a new GameContext over the same preferences, so the reads below
		// come from what was saved.
		harness.start();
		assertEquals(2, store.getLevelScore(42, harness.game));
		assertFalse(store.isSoundEnabled(harness.game));
		assertTrue(store.getNftFlag(harness.game));
	}

	@Test
	public void aScoreIsOnlyEverRaised() {
		GameHarness harness = new GameHarness().start();
		SettingsStore store = SettingsStore.getInstance();
		store.recordLevelScore(5, 2, harness.game);
		store.recordLevelScore(5, 1, harness.game);
		assertEquals(2, store.getLevelScore(5, harness.game));
		store.recordLevelScore(5, 3, harness.game);
		assertEquals(3, store.getLevelScore(5, harness.game));
	}

	@Test
	public void aValueThatNoLongerDecodesReadsAsTheDefault() {
		GameHarness harness = new GameHarness().start();
		Gdx.app.getPreferences("javelinFreeData").putString("LOT9", "broken");
		// The stored text no longer decodes, so getLevelScore returns the default 0 rather than
		// throwing.
		assertEquals(0, SettingsStore.getInstance().getLevelScore(9, harness.game));
	}

	@Test
	public void aWinUnpacksItsCodeIntoProgress() {
		GameHarness harness = new GameHarness();
		harness.start();
		assertEquals(1, harness.platform.getUnlockedLevel());
		// The flat level is (world - 1) * 60 + level, so 2.603 gives 60 + 60 = 120.
		harness.platform.setLevelCode(2.603f);                              //world 2, level 60, 3 stars
		assertEquals(120, harness.platform.getLevel());
		assertEquals(120, harness.platform.getMaxLevel());
		harness.platform.setLevelCode(1.121f);                              //an earlier level lowers nothing
		assertEquals(120, harness.platform.getLevel());
		assertEquals(120, harness.platform.getUnlockedLevel());
	}
}
