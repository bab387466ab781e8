package com.belderex.hunt.free.a;

/**
 * The Class EncodeException.
 */
public final class EncodeException extends Exception {
	/**	The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new encode exception message.
	 */
	public EncodeException() {
		// Checked exception, so every method that throws it must declare it and callers must catch
		// or rethrow.
		super();
	}

	/**
	 * Instantiates a new encode exception message with the specified detail
	 * message.
	 * 
	 * @param message
	 *            the detail message
	 */
	public EncodeException(final String message) {
		super(message);
	}
}
