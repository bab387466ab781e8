package com.belderex.hunt.free.a;

/**
 * The Class DecodeException.
 */
public final class DecodeException extends Exception {
	/**	The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new decode exception message.
	 */
	public DecodeException() {
		// Checked; SettingsStore catches it around each decode and prints the stack trace.
		super();
	}

	/**
	 * Instantiates a new decode exception message with the specified detail
	 * message.
	 * 
	 * @param message
	 *            the detail message
	 */
	public DecodeException(final String message) {
		super(message);
	}
}
