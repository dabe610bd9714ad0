// Stand-in for the mobileCore ad SDK, which can't be had here: only the members the app calls.
package com.ironsource.mobilcore;

public class MobileCore {
	public enum AD_UNIT_SHOW_TRIGGER { APP_EXIT }
}
