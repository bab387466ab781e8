/*
 * Tests of the main menu, each on a fresh game started through GameHarness, which ends on the menu
 * screen. A test taps actors or screen points, renders frames, and then checks which screen is
 * current, which actors are on the menu stage, and what the platform and the music and sound mocks
 * were asked to do. Some tests set a level code and a maximum level on the platform, then wait for
 * the menu's reward work to change that maximum. Waiting on renderUntil lets that work finish
 * beside the render loop.
 */
package com.belderex.hunt.free.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belderex.hunt.free.AdPlacement;
import com.belderex.hunt.free.Assets;
import com.belderex.hunt.free.GameHarness;
import com.belderex.hunt.free.b.SettingsStore;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

public class MenuScreenTest {
	private GameHarness harness;
	private MenuScreen menu;

	@Before
	public void startGame() {
		// start() returns the harness, so one line both starts the game and keeps it.
		harness = new GameHarness().start();
		menu = harness.game.mainMenuScreen;
	}

	/**
	 * The tracks from Assets are mocks, so isPlaying is stubbed to true to make the menu see the
	 * track as playing.
	 */
	private Music music(String name) {
		Music music = Assets.getInstance().getMusic(name);
		when(music.isPlaying()).thenReturn(true);
		return music;
	}

	/**
	 * An actor counts as shown only while it is in the stage's actor list; removing it from the
	 * stage hides it.
	 */
	private boolean shows(Actor actor) {
		return menu.stage.getActors().contains(actor);
	}

	@Test
	public void startReachesTheMenuThroughTheLoadingScreen() {
		assertSame(menu, harness.game.getScreen());
		// Input goes to the menu's stage, so taps reach the menu's actors.
		assertSame(menu.stage, harness.processor);
		assertTrue(shows(menu.playImage));
		assertTrue(SettingsStore.getInstance().getNftFlag(harness.game));
		verify(Assets.getInstance().getMusic("game_start")).play();
	}

	@Test
	public void playRequestsTheWallStopsTheMusicAndOpensTheEpisodes() {
		Music music = music("game_start");
		harness.tap(menu.playImage);
		verify(harness.platform).showAd(AdPlacement.AIRPUSH_SMARTWALL.code);
		verify(music).stop();
		assertSame(harness.game.levelSelectScreen, harness.game.getScreen());
	}

	@Test
	public void helpShowsThePanelAndBackRestoresTheButtons() {
		harness.tap(menu.helpImage);
		// Help swaps the panel and the options image onto the stage in place of the main buttons.
		assertTrue(shows(menu.optionsPanelImage) && shows(menu.optionsImage));
		assertFalse(shows(menu.playImage) || shows(menu.buyImage));
		// Tapping the options image acts as the back button for the help panel.
		harness.tap(menu.optionsImage);
		assertFalse(shows(menu.optionsPanelImage) || shows(menu.optionsImage));
		assertTrue(shows(menu.playImage) && shows(menu.buyImage) && shows(menu.swarmBackImage));
	}

	@Test
	public void soundToggleMutesUnmutesAndIsKeptForTheNextStart() {
		Music music = music("game_start");
		harness.tap(menu.soundOnImage);
		verify(music).stop();
		assertTrue(shows(menu.soundOffImage) && !shows(menu.soundOnImage));
		// Starting again on the same harness keeps the settings store, so the muted state must
		// survive the restart.
		harness.start();
		menu = harness.game.mainMenuScreen;
		assertTrue(shows(menu.soundOffImage) && !shows(menu.soundOnImage));
		// With the track now reported as stopped, unmuting has to play it again.
		when(music.isPlaying()).thenReturn(false);
		harness.tap(menu.soundOffImage);
		// Two plays in all: one from the first start and one from unmuting, so the restart with
		// sound off plays nothing.
		verify(music, times(2)).play();
		assertTrue(shows(menu.soundOnImage) && !shows(menu.soundOffImage));
		assertTrue(SettingsStore.getInstance().isSoundEnabled(harness.game));
	}

	@Test
	public void quitDialogOpensOnceCancelsAndQuits() {
		harness.tap(60, 28);                                               //the close button
		harness.frames(1);
		// From here on the back key reads as held on every frame.
		when(harness.input.isKeyPressed(Keys.BACK)).thenReturn(true);
		harness.frames(2);
		// Exactly one copy of the dialog is on the stage, although the back key stayed held over
		// two frames after the close tap.
		assertEquals(1, Collections.frequency(menu.stage.getActors(), menu.dialogTable));
		assertFalse(shows(menu.playImage));
		// The tap point is an offset from the dialog's own position, so it follows the dialog
		// wherever it is placed.
		harness.tap(menu.dialogTable.x + 297, menu.dialogTable.y + 67);      //cancel
		assertFalse(shows(menu.dialogTable));
		assertTrue(shows(menu.playImage) && shows(menu.shareImage));
		// The back key is still held, so one frame is enough to reopen the dialog after
		// cancelling.
		harness.frames(1);                                                  //the back key opens it again
		assertTrue(shows(menu.dialogTable));
		harness.tap(menu.dialogTable.x + 122, menu.dialogTable.y + 67);      //quit
		// The smart wall is requested twice during this test before the game exits.
		verify(harness.platform, times(2)).showAd(AdPlacement.AIRPUSH_SMARTWALL.code);
		verify(harness.application).exit();
	}

	@Test
	public void closingTheGameReleasesItsTracksAndSounds() {
		Music music = Assets.getInstance().getMusic("game_start");
		Sound sound = Assets.getInstance().getSound("launch");
		// Disposing the game has to reach the assets, so the mocked track and sound each see
		// dispose.
		harness.game.dispose();
		verify(music).dispose();
		verify(sound).dispose();
	}

	@Test
	public void platformButtonsReachTheServicesAndArmTheReward() throws Exception {
		harness.tap(menu.moreGamesImage);
		// The more-games button leads to buyAds, and the share button leads to restorePurchase.
		verify(harness.platform).buyAds();
		harness.tap(menu.shareImage);
		verify(harness.platform).restorePurchase();
		harness.tap(menu.swarmImage);
		verify(harness.platform).showAd(AdPlacement.SWARM_LEADERBOARD.code);
		harness.tap(menu.swarmBackImage);
		verify(harness.platform).showAd(AdPlacement.SWARM_DASHBOARD.code);
		harness.tap(menu.buyImage);
		verify(harness.platform).showAd(AdPlacement.SWARM_BUY.code);
		harness.frames(1);
		// Right after the buy click no level code is set, so the maximum stays at 1.
		assertEquals(1, harness.platform.getMaxLevel());                    //nothing won since the click
		harness.platform.setLevelCode(1.053f);                              //level 5 won: maximum 6
		// Each wait renders frames until its condition holds: first the pending reward clears,
		// then the maximum reaches 11.
		harness.renderUntil(() -> !menu.rewardPending);
		harness.renderUntil(() -> harness.platform.getMaxLevel() == 11);
	}

	@Test
	public void rewardIsCappedAt120() throws Exception {
		harness.platform.setMaxLevel(110);
		// Taking a gain of 12 from level 15 and 15 - 3 = 12 together suggest the gain is the level
		// minus baseCount.
		menu.baseCount = 3;
		harness.platform.setLevelCode(1.153f);                              //level 15: a gain of 12
		RewardThread reward = new RewardThread(menu);
		// start and join run the reward thread to its end, so the assertion reads its final
		// result.
		reward.start();
		reward.join();
		// 110 + 12 = 122, which is above the cap, so the maximum ends at 120.
		assertEquals(120, harness.platform.getMaxLevel());
	}

	@Test
	public void showingKeepsTheMaximumNearTheLevelAndAsksForAdsOnce() {
		harness.platform.setMaxLevel(10);
		harness.game.setScreen(harness.game.levelSelectScreen);
		// With no level code set, showing the menu again lowers the maximum from 10 to 1.
		harness.game.setScreen(menu);
		assertEquals(1, harness.platform.getMaxLevel());
		harness.platform.setLevelCode(1.043f);                              //level 4: maximum 5
		harness.platform.setMaxLevel(10);
		harness.game.setScreen(menu);
		// With the level code set, the maximum becomes 5 even though it had been set to 10.
		assertEquals(5, harness.platform.getMaxLevel());
		// The menu was shown twice, yet the icon ad and the notification ad are each requested
		// only once.
		verify(harness.platform).showAd(AdPlacement.LEADBOLT_ICON.code);
		verify(harness.platform).showAd(AdPlacement.LEADBOLT_NOTIFICATION.code);
	}

	@Test
	public void episodesOpenTheirWorldGridAndBackReturnsToTheMenu() {
		harness.tap(menu.playImage);
		// The episode track is stubbed after the menu is left, so the final check sees the episode
		// screen stop it.
		Music music = music("episodeLevel");
		harness.tap(149, 241);                                              //episode 1
		harness.renderUntil(() -> harness.game.getScreen() == harness.game.firstWorldScreen);
		// The test goes back to the episode screen directly instead of through its back button.
		harness.game.setScreen(harness.game.levelSelectScreen);
		harness.tap(369, 241);                                              //episode 2
		harness.renderUntil(() -> harness.game.getScreen() == harness.game.secondWorldScreen);
		harness.game.setScreen(harness.game.levelSelectScreen);
		harness.tap(589, 241);                                              //coming soon
		// The coming-soon tile is given 400 ms of frames, and the screen must stay where it is.
		long end = System.currentTimeMillis() + 400;
		harness.renderUntil(() -> System.currentTimeMillis() > end);
		assertSame(harness.game.levelSelectScreen, harness.game.getScreen());
		harness.tap(60, 28);                                                //back
		verify(music).stop();
		assertSame(menu, harness.game.getScreen());
	}
}
