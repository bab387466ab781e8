/*
 * Loads the game's sounds, looping music, two texture atlases, a polygon texture and a level
 * loader into one lazily created shared instance, and hands them out through public fields and
 * lookups by name. Callers run load() before using any region or sound, and dispose() when done;
 * dispose() clears the loaded flag so the next load() builds everything again. The static play and
 * stop helpers check the stored sound setting through SettingsStore before making noise.
 * setMuted() writes that setting and silences whatever is playing.
 */
package com.belderex.hunt.free;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.belderex.hunt.free.b.SettingsStore;
import com.belderex.hunt.free.level.LevelLoader;

import java.util.HashMap;

/**
 * Holds every sound, music track, atlas and region the game uses; load() fills them and dispose()
 * frees the native ones.
 */
public final class Assets 
{
public TextureRegion lockRegion;
public TextureRegion levelBkgRegion;
public  TextureRegion pleaseBuyRegion;
public TextureRegion loadingAloneRegion;
public TextureRegion pauseButtonRegion;
public TextureRegion arrowButtonRegion;
public TextureRegion reloadButtonRegion;
public TextureRegion menuButtonRegion;
public TextureRegion doubleArrowButtonRegion;
public TextureRegion moreComingRegion;
public TextureRegion levelClearedRegion;
public TextureRegion pausedRegion;
public TextureRegion levelFailedRegion;
public TextureRegion scoreStarOnRegion;
public TextureRegion scoreStarOffRegion;
public TextureRegion bestOfferRegion;
public TextureRegion javelinRegion;
public TextureRegion ballRegion;
public TextureRegion glassRegion;
public TextureRegion plankRegion;
public TextureRegion seesawRegion;
public TextureRegion seesawBaseRegion; 
public TextureRegion lilyRegion;
public TextureRegion smokeRegion;
public Texture polygonTexture;
public TextureAtlas animalAtlas;
public TextureAtlas dataAtlas;
public TextureRegion cancelButtonRegion;
public TextureRegion quitButtonRegion;
public TextureRegion helpButtonRegion;
public TextureRegion helpContentRegion;
public TextureRegion backButtonRegion;
public TextureRegion playButtonRegion;
public TextureRegion buyButtonRegion;
public TextureRegion moreGamesButtonRegion;
public TextureRegion shareButtonRegion;
public TextureRegion soundButtonRegion;
public TextureRegion soundMuteButtonRegion;
public TextureRegion ruQuitButtonRegion;
public TextureRegion popupBackgroundRegion;
public TextureRegion mainMenuBackgroundRegion;
public TextureRegion leaderboardButtonRegion;
public TextureRegion dashboardButtonRegion;
public TextureRegion episode1Region;
public TextureRegion episode2Region;
public TextureRegion episodeComingRegion;
public TextureRegion episodeBackgroundRegion;
/**
 * Guards load() so atlases and audio are created once; only dispose() sets it back to false.
 */
boolean loaded = false;
/**
 * Keyed by the bare track name, such as "birds"; loadMusic builds the file path "ms/<name>.mp3"
 * from the same key.
 */
HashMap<String,Music> musicMap = new HashMap<String,Music>();
HashMap<String,Sound> soundMap = new HashMap<String,Sound>();
public LevelLoader levelLoader = null;
/**
 * Sized for exactly the four "star" regions that load() copies in; backgroundRegions and
 * middleLayRegions below likewise hold two "bkg" and six "middleLay" regions.
 */
public TextureRegion[] starRegions = new TextureRegion[4];
public TextureRegion[] backgroundRegions = new TextureRegion[2];
public TextureRegion[] middleLayRegions = new TextureRegion[6]; 
static Assets instance = null;
/**
 * Builds the instance on first call only; the constructor does no loading, so load() must still be
 * called.
 */
public static Assets getInstance() {
	if(instance==null)
		instance = new Assets();
	return instance;
}

public final void load(){    
		// Repeat calls do nothing until dispose() clears the flag.
		if (!loaded) {	
			soundMap.put("hit_animal", Gdx.audio.newSound(Gdx.files.internal("ms/hit_animal.mp3")));
			soundMap.put("hit_ground", Gdx.audio.newSound(Gdx.files.internal("ms/hit_ground.mp3")));
			soundMap.put("hit_plank", Gdx.audio.newSound(Gdx.files.internal("ms/hit_plank.mp3")));
			soundMap.put("fall_ground", Gdx.audio.newSound(Gdx.files.internal("ms/fall_ground.mp3")));
			soundMap.put("dying", Gdx.audio.newSound(Gdx.files.internal("ms/dying.mp3")));			
			soundMap.put("launch", Gdx.audio.newSound(Gdx.files.internal("ms/launch.mp3")));
			soundMap.put("glass_break", Gdx.audio.newSound(Gdx.files.internal("ms/glass_break.mp3")));
			soundMap.put("plank_break", Gdx.audio.newSound(Gdx.files.internal("ms/plank_break.mp3")));
			// loadMusic registers the track in musicMap and returns it, so looping is set once
			// here; playMusic later only starts it.
			loadMusic("game_start").setLooping(true);
			loadMusic("episodeLevel").setLooping(true);
			loadMusic("birds").setLooping(true);
			// Every region field below is looked up in these atlases, so they share its textures
			// and are unusable after dispose() until load() runs again.
			dataAtlas = new TextureAtlas(Gdx.files.internal("data/pack"));
			animalAtlas = new TextureAtlas(Gdx.files.internal("animal/pack"));
			cancelButtonRegion = dataAtlas.findRegion("cancelBtn");
			quitButtonRegion = dataAtlas.findRegion("quitBtn");
			helpButtonRegion = dataAtlas.findRegion("helpBtn");
			helpContentRegion = dataAtlas.findRegion("helpContentTex");
			backButtonRegion = dataAtlas.findRegion("backBtn");
			playButtonRegion = dataAtlas.findRegion("playBtn");
			buyButtonRegion = dataAtlas.findRegion("buyBtn");
			moreGamesButtonRegion = dataAtlas.findRegion("moreGamesBtn");
			shareButtonRegion = dataAtlas.findRegion("shareBtn");
			soundButtonRegion = dataAtlas.findRegion("sound-button");
			soundMuteButtonRegion = dataAtlas.findRegion("sound-mute-button");
			ruQuitButtonRegion = dataAtlas.findRegion("RUquit");
			popupBackgroundRegion = dataAtlas.findRegion("popup-bkg");
			mainMenuBackgroundRegion = dataAtlas.findRegion("mainmenuBackground");
			leaderboardButtonRegion = dataAtlas.findRegion("leaderboardBtn");
			dashboardButtonRegion = dataAtlas.findRegion("dashboardBtn");
			episodeBackgroundRegion = dataAtlas.findRegion("episodeBackground");
			episode1Region = dataAtlas.findRegion("episode1Tex");
			episode2Region = dataAtlas.findRegion("episode2Tex");
			episodeComingRegion = dataAtlas.findRegion("episodeComing");
			
			// STAR ARRAY
			Array<AtlasRegion> starArray = dataAtlas.findRegions("star");
			// Copies the first four "star" regions; the atlas must hold at least four or arraycopy
			// throws IndexOutOfBoundsException and loaded stays false.
			System.arraycopy(starArray.toArray(), 0, starRegions, 0, 4);
			
			lockRegion = dataAtlas.findRegion("lock");
			levelBkgRegion = dataAtlas.findRegion("levelBkg");
			pleaseBuyRegion = dataAtlas.findRegion("pleaseBuy");
			loadingAloneRegion = dataAtlas.findRegion("loadingAlone");
			pauseButtonRegion = dataAtlas.findRegion("pause-button");			
			arrowButtonRegion = dataAtlas.findRegion("arrow-button");
			reloadButtonRegion = dataAtlas.findRegion("reload-button");
			menuButtonRegion = dataAtlas.findRegion("menu-button");
			doubleArrowButtonRegion = dataAtlas.findRegion("double-arrow-button");
			moreComingRegion = dataAtlas.findRegion("more-coming");
			levelClearedRegion = dataAtlas.findRegion("level-cleared");
			pausedRegion = dataAtlas.findRegion("paused");
			levelFailedRegion = dataAtlas.findRegion("level-failed");
			scoreStarOnRegion = dataAtlas.findRegion("score-star-on");
			scoreStarOffRegion = dataAtlas.findRegion("score-star-off");
			bestOfferRegion = dataAtlas.findRegion("bestOffer");
			javelinRegion = dataAtlas.findRegion("javelin");
			ballRegion = dataAtlas.findRegion("ball");
			glassRegion = dataAtlas.findRegion("glass");
			plankRegion = dataAtlas.findRegion("plank");
			seesawRegion = dataAtlas.findRegion("seesaw");
			seesawBaseRegion = dataAtlas.findRegion("seesawBase");
			lilyRegion = dataAtlas.findRegion("lily");
			smokeRegion = dataAtlas.findRegion("smoke");
			
			
			// A standalone texture, not part of an atlas, so dispose() frees it separately.
			polygonTexture = new Texture(Gdx.files.internal("data/polygon.png"));
			
			// LEVEL BACKGROUND ARRAY
			Array<AtlasRegion> backgroundRegionArray = dataAtlas.findRegions("bkg");
			// Needs at least two "bkg" regions in the atlas, as the star copy needs four.
			System.arraycopy(backgroundRegionArray.toArray(), 0, backgroundRegions , 0 , 2); 
			
			// LEVEL MIDDLE LAYER ARRAY 
			Array<AtlasRegion> middleLayerRegionArray = dataAtlas.findRegions("middleLay");
			// Needs at least six "middleLay" regions.
			System.arraycopy(middleLayerRegionArray.toArray(), 0, middleLayRegions , 0 , 6); 

			// The loader is made once and kept across dispose() and later loads.
			if (levelLoader == null)
				levelLoader = new LevelLoader();
			loaded = true;
		}
}

/**
 * Stores the new setting first, so later playSound and playMusic calls see it. Only muting acts on
 * audio: every track and sound is stopped. Unmuting starts nothing again; a caller has to call
 * playMusic.
 */
public final void setMuted(boolean mute, GameContext context) {
		try {
			SettingsStore.getInstance().setSoundEnabled(!mute, context);
			if (mute) {
				for (String key: musicMap.keySet()) {
					if (key != null)
						stopMusic(musicMap.get(key));
				}
				for (String key: soundMap.keySet()) {
					if (key != null) {
						Sound sound = soundMap.get(key);
						sound.stop();
					}
				}
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}		
}

/**
 * Returns null and logs if the name was never put in soundMap, which is also the case after
 * dispose(); playSound accepts that null and does nothing.
 */
public final Sound getSound(final String soundName) {
	if (!this.soundMap.containsKey(soundName)) {
		Gdx.app.log("Javelin Hunt", "SOUND NOT FOUND!");
		return null;
	} else {
		return this.soundMap.get(soundName);
	}
}

/**
 * Static, so it needs no instance. It plays only when the stored sound setting decodes as true,
 * and any exception from play() is printed rather than passed on.
 */
public static void playSound(final Sound sound, GameContext context) {
	if(sound!=null) {
		if (SettingsStore.getInstance().isSoundEnabled(context) == true) {
			try {
				sound.play();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}		
}


/**
 * Creates the track only on the first request for a name and returns the cached one after that. It
 * returns null if creating it throws.
 */
private Music loadMusic(final String musicName) {
	Music music = null;
	
	try {
		if (!this.musicMap.containsKey(musicName)) {
			this.musicMap.put(musicName, Gdx.audio.newMusic(Gdx.files.internal("ms/"+musicName+".mp3")));
			music = this.musicMap.get(musicName);
		} else {
			music = this.musicMap.get(musicName);
		}
		return music;
	} catch (Exception e) {
		e.printStackTrace();
		return null;
	}	
}

public final Music getMusic(final String musicName) {
	if (!this.musicMap.containsKey(musicName)) {
		Gdx.app.log("Javelin Hunt", "MUSIC NOT FOUND!");
		return null;
	} else {
		return this.musicMap.get(musicName);
	}
}

/**
 * The isPlaying check means repeated calls, for example on every screen show, leave a running
 * track alone rather than restarting it.
 */
public static void playMusic(final Music music, GameContext context) {
	if(music==null)
		return;
		
	if (SettingsStore.getInstance().isSoundEnabled(context) == true) {
		try {
			if(music.isPlaying()==false)
				music.play();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
}

/**
 * Null-tolerant and only stops a track that is playing, so setMuted can pass every map entry
 * without checks.
 */
public static void stopMusic(final Music music) {		
	try {
		if (music != null) {
			if (music.isPlaying())
				music.stop();
		}		
	} catch (Exception e) {
		e.printStackTrace();
	}	
}

/**
 * Expects load() to have run, since the atlases and polygon texture are disposed without null
 * checks. levelLoader is kept.
 */
public final void dispose() {
	loaded = false;
	for (String key: musicMap.keySet()) {
		if (key != null) {
			Music m = musicMap.get(key);
			m.dispose();
		}			
	}
	// Clearing the maps after disposing means the next load() creates fresh audio instead of
	// reusing disposed objects.
	musicMap.clear();
	
	for (String key: soundMap.keySet()) {
		if (key != null) {
			Sound s = soundMap.get(key);
			s.dispose();
		}			
	}
	soundMap.clear();
	
    // The region fields still point into these atlases after this call, so they stay unusable
    // until load() runs again.
    dataAtlas.dispose();
    animalAtlas.dispose();
    polygonTexture.dispose();
}



}
