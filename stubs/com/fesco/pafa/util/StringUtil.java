package com.fesco.pafa.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stand-in for the outside class com.fesco.pafa.util.StringUtil, which no registry serves.
 */
public class StringUtil {

	/**
	 * The throwable's stack trace as text.
	 */
	public static String getThrowableString(Throwable t) {
		StringWriter writer = new StringWriter();
		t.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
