package com.belderex.hunt.free.level;

/**
 * Turns the numbers the level parser gives (Long for whole numbers, Double for the others) into the
 * types the objects use.
 */
public final class NumberConverter {
	public static float toFloat(Object value) {
		return ((Number) value).floatValue();
	}

	public static int toInt(Object value) {
		return ((Number) value).intValue();
	}

	public static short toShort(Object value) {
		return ((Number) value).shortValue();
	}
}
