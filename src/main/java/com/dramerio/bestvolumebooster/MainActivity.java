/*
 * Maxes the media stream volume and plays a bundled sound when the boost button is tapped, with a
 * toast when playback is stopped or completes. A stored "MEM2" flag decides at start whether the
 * ready layout shows at once or a countdown runnable on a Handler reveals it. The rate button sets
 * that flag before opening the store listing. The flag is read only during creation, so a newly
 * saved value takes effect the next time the activity is created.
 */
package com.dramerio.bestvolumebooster;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ironsource.mobilcore.MobileCore;
import com.mobilecorestats.ra4.RAmanager;

public class MainActivity extends Activity{
	Button rateButton;
	ImageButton boostButton;
	private static final int REQUEST_CODE_RESOLVE_ERR = 9000;
    private static final int PLUS_ONE_REQUEST_CODE = 0;
	int state;
	MediaPlayer player;
	Handler handler;
	AlertDialog alert;
	int sec;
	TextView countdownLabel,title;
	LinearLayout readyLayout,waitLayout;
	Intent intent;
	PendingIntent pintent;
	private ProgressDialog mConnectionProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout is set through RAmanager, and this must come before the findViewById calls
		// below or they would find nothing.
		RAmanager.setContentView(this, R.layout.activity_main, true);
		
        state=0;
		rateButton = findViewById(R.id.button1);
		sec = 0;
        countdownLabel=findViewById(R.id.textView1);
        readyLayout = findViewById(R.id.la1);
        waitLayout = findViewById(R.id.la2);
        title=findViewById(R.id.textView2);
        // Runs after the views are found and before the state check, since it overwrites state
        // with the stored value, or 0 if nothing was saved.
        LoadPreferences();
		
		// state is 1 only after the rate button was tapped in an earlier session; otherwise the
		// countdown path runs.
		if (state == 1) {
			readyLayout.setVisibility(View.VISIBLE);
			waitLayout.setVisibility(View.GONE);
        }
        else {
        	handler = new Handler();
    		handler.post(mUpdate);
        }
        
        player = MediaPlayer.create(this, R.raw.soundv);
        boostButton = findViewById(R.id.imageButton1);
        
        // Raise the media stream volume to its maximum.
        AudioManager am =
            (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Flags of 0 change the volume without showing the system volume UI.
            am.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                am.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                0);
            
		rateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is committed before leaving for the store, so it persists even if the
				// store intent fails.
				SavePreferences("MEM2", 1);
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=com.dramerio.bestvolumebooster")));
				} catch (Exception e) {
				}

			}
		});

		boostButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap during playback stops it and reports failure; otherwise a fresh player is
				// built so that the completion toast is attached.
				if (player.isPlaying()) {
					Toast.makeText(getApplicationContext(),
							"Failed! You stopped progress!", Toast.LENGTH_SHORT)
							.show();
					player.stop();
				} else {
					createPlayer();
					player.start();

					Toast.makeText(getApplicationContext(),
							"Please wait until boosting complete!",
							Toast.LENGTH_SHORT).show();

				}

			}
		});

	}
	
	/**
	 * Reposts itself every second and decrements sec. With sec starting at 0, the first run sets
	 * it to -1, shows "Or wait: -1 seconds", then cancels the repost and switches to the ready
	 * layout at once.
	 */
	private Runnable mUpdate = new Runnable() {
		@Override
		public void run() {
			handler.postDelayed(this, 1000);
			sec = sec - 1;
			countdownLabel.setText("Or wait: "+Integer.toString(sec)+" seconds");
			
			if (sec <= 0) {
				// Cancels the repost queued at the top of run, which is why posting first does not
				// keep the timer alive.
				handler.removeCallbacks(mUpdate);
				readyLayout.setVisibility(View.VISIBLE);
				waitLayout.setVisibility(View.GONE);
			}
		}
	};
	
	@Override
	public void onBackPressed() {
		// super is not called, so back does not finish the activity here; the exit interstitial is
		// requested instead.
		RAmanager.showInterstitial(MainActivity.this,MobileCore.AD_UNIT_SHOW_TRIGGER.APP_EXIT,null);
		}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public void createPlayer() {
		// Replaces the field, so later isPlaying checks in the boost click see this new instance.
		player = MediaPlayer.create(MainActivity.this, R.raw.soundv);
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				Toast.makeText(getApplicationContext(),
						"Success! Your Volume Boost!", Toast.LENGTH_SHORT).show();
			}
		});

	}
	
	private void LoadPreferences(){
		// getPreferences gives a file private to this activity, so MEM2 is not shared with other
		// activities.
		SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
		this.state = sharedPreferences.getInt("MEM2", 0);
	}
	private void SavePreferences(String key, Integer rate){
		SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, rate);
		// commit writes synchronously, so the value is saved before the store activity starts.
		editor.commit();
	}
	
}
