/* Stand-in for the Giftiz rewards SDK: a plain replacement so the game runs here; no network, no real rewards. */
package com.purplebrain.giftiz.sdk;

import android.app.Activity;
import android.content.Context;

public class GiftizSDK
	{
	public static void onPauseMainActivity(Activity a) {}

	public static void onResumeMainActivity(Activity a) {}

	/** A reward now waits behind the button. */
	public static void missionComplete(Activity a)
		{
		Inner.setStatus(Inner.GiftizButtonStatus.ButtonBadge);
		}

	public static class Inner
		{
		public enum GiftizButtonStatus { ButtonInvisible, ButtonNaked, ButtonBadge, ButtonWarning }

		public interface ButtonNeedsUpdateDelegate
			{
			void buttonNeedsUpdate();
			}

		private static GiftizButtonStatus status = GiftizButtonStatus.ButtonNaked;
		private static ButtonNeedsUpdateDelegate delegate;

		public static void setButtonNeedsUpdateDelegate(ButtonNeedsUpdateDelegate d)
			{
			delegate = d;
			}

		public static GiftizButtonStatus getButtonStatus(Context c)
			{
			return status;
			}

		public static void buttonClicked(Activity a)
			{
			setStatus(GiftizButtonStatus.ButtonNaked);
			}

		private static void setStatus(GiftizButtonStatus newStatus)
			{
			if (status == newStatus)
				return;
			status = newStatus;
			if (delegate != null)
				delegate.buttonNeedsUpdate();
			}
		}
	}
