// Stand-in for the RAmanager ad SDK, which can't be had here: it shows no ads.
package com.mobilecorestats.ra4;

import android.app.Activity;

import com.ironsource.mobilcore.MobileCore;

public class RAmanager {
	public static void setContentView(Activity activity, int layout, boolean showAds) {
		activity.setContentView(layout);
	}

	public static void showInterstitial(Activity activity, MobileCore.AD_UNIT_SHOW_TRIGGER trigger, Object callback) {
		if (trigger == MobileCore.AD_UNIT_SHOW_TRIGGER.APP_EXIT) {
			activity.finish();
		}
	}
}
