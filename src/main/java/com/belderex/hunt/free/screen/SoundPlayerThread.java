/*
 * Plays the loading screen's start sound once on its own thread; LoadingScreen stops it when it
 * switches to the menu.
 */
package com.belderex.hunt.free.screen;

final class SoundPlayerThread extends Thread {

	final LoadingScreen loadingScreen;

	SoundPlayerThread(LoadingScreen loadingScreen) {
		this.loadingScreen = loadingScreen;
	}

	public final void run() {
		loadingScreen.startSound.play();
	}
}
