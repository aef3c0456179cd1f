package com.gartafen.base.util;

import java.util.UUID;

public class UuidHelper {

	/**
	 * A fresh random UUID as text, 36 characters long.
	 */
	public static String getUuid() {
		// A random version 4 UUID; its 36 characters include four hyphens.
		return UUID.randomUUID().toString();
	}
}
