/*
 * Drives MainActivity under Robolectric through its launch state, the boost button's play, stop
 * and completion path, the rate button's store intent, and back and menu handling. Each test
 * builds a fresh activity through start(), which gives every fake media source a 1000 ms length so
 * that playback can finish when the main looper clock is advanced. Assertions read views, the
 * latest toast, the player field and the intents that the shadows record.
 */
package com.dramerio.bestvolumebooster;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	Context context = RuntimeEnvironment.getApplication();
	/**
	 * Resolved from the manifest's launcher entry and reused to build every activity, so the first
	 * test can check that the app launches MainActivity.
	 */
	Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

	MainActivity start() {
		// Every data source reports a 1000 ms duration and a 0 ms prepare delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	@Test
	public void startsReadyWithMusicAtMaximum() {
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity activity = start();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.la1).getVisibility());
		assertEquals("Or wait: -1 seconds", ((TextView) activity.findViewById(R.id.textView1)).getText().toString());
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), am.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void boostPlaysToSuccessAndTapStopsIt() {
		MainActivity activity = start();
		View boost = activity.findViewById(R.id.imageButton1);
		boost.performClick();
		assertTrue(activity.player.isPlaying());
		assertEquals("Please wait until boosting complete!", ShadowToast.getTextOfLatestToast());
		// A second tap while the player is playing must stop it and report failure, not success.
		boost.performClick();
		assertFalse(activity.player.isPlaying());
		assertEquals("Failed! You stopped progress!", ShadowToast.getTextOfLatestToast());
		boost.performClick();
		// 1001 ms is one past the 1000 ms clip length set in start(), so completion runs and posts
		// the success toast.
		ShadowLooper.idleMainLooper(1001, MILLISECONDS);
		assertEquals("Success! Your Volume Boost!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateOpensStoreAndNextLaunchIsReady() {
		MainActivity activity = start();
		// With checking on, starting an intent that no installed activity resolves throws
		// ActivityNotFoundException, so this click must cope when no store app is present.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.findViewById(R.id.button1).performClick();
		shadowOf(activity.getApplication()).checkActivities(false);
		activity.findViewById(R.id.button1).performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.dramerio.bestvolumebooster", store.getDataString());
		// create() alone, with no start or resume, must already show la1 after the rate flow.
		MainActivity next = Robolectric.buildActivity(MainActivity.class, launch).create().get();
		assertEquals(View.VISIBLE, next.findViewById(R.id.la1).getVisibility());
	}

	@Test
	public void backClosesAndMenuInflates() {
		MainActivity activity = start();
		assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
