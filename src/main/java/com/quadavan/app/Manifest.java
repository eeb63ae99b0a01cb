package com.quadavan.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.quadavan.app.permission.JPUSH_MESSAGE";
	}
}
