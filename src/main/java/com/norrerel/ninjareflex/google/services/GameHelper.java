package com.norrerel.ninjareflex.google.services;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Holds the Play Games client; the player is signed in while the client is connected.
 */
public class GameHelper {
	private GoogleApiClient apiClient;

	public GameHelper(Activity activity) {
		apiClient = new GoogleApiClient.Builder(activity).build();
	}

	/**
	 * Signed in means only that the client is connected. No other sign-in state is kept.
	 */
	public boolean isSignedIn() {
		return apiClient.isConnected();
	}

	/**
	 * Returns the same client on every call.
	 */
	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	// Sign-in asked by the player: the client connects.
	public void beginUserInitiatedSignIn() {
		apiClient.connect();
	}
}
