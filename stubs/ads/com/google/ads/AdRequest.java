/*
 * Stand-in for the ad SDK's AdRequest, which no package registry serves. It sends no request;
 * it only takes the settings that the app gives it.
 */
package com.google.ads;

/**
 * Keeps no test device or testing flag.
 */
public class AdRequest {

	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public AdRequest addTestDevice(String device) {
		return this;
	}

	public AdRequest setTesting(boolean testing) {
		return this;
	}
}
