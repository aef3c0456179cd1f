/*
 * Status values written to and compared against access control records.
 */
package com.gartafen.base.model;

public interface TbConstants {
	 public static final String STATUS_TODO = "TODO";
	 public static final String STATUS_DOING = "DOING";
	 public static final String STATUS_DONE = "DONE";
	 public static final String STATUS_ERROR = "ERROR";
}
