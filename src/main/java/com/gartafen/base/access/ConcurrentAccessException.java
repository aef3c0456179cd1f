/*
 * Signals that a control record with the same access id already exists.
 */
package com.gartafen.base.access;

public class ConcurrentAccessException extends Exception {

	private static final long serialVersionUID = 6464115044402958882L;

	public ConcurrentAccessException() {
	}

	public ConcurrentAccessException(String message, Throwable cause) {
		super(message, cause);
	}
}
