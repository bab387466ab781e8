package com.belderex.hunt.free;

/**
 * The ad, store and leaderboard placements the screens request by code.
 */
public enum AdPlacement {
	LEADBOLT_ICON(1), LEADBOLT_NOTIFICATION(2), AIRPUSH_SMARTWALL(3), SWARM_BUY(4), SWARM_DASHBOARD(5),
	SWARM_LEADERBOARD(6);

	public final int code;

	AdPlacement(int code) {
		this.code = code;
	}
}
