/* Stand-in for the Google Play Games services SDK: a plain replacement so the game runs here; no network, no real sign-in. */
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient
	{
	private boolean connected;

	public static class Builder
		{
		public Builder(Context context) {}

		public GoogleApiClient build()
			{
			return new GoogleApiClient();
			}
		}

	/** Signs in at once. */
	public void connect()
		{
		// The real client connects asynchronously.
		connected = true;
		}

	public void disconnect()
		{
		connected = false;
		}

	public boolean isConnected()
		{
		return connected;
		}
	}
