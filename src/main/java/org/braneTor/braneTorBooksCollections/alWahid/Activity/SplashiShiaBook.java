/*
 * Shows the splash layout, logs the display density, and hands clicks on the splash image to
 * SplashClickListener; each time the activity resumes, a SplashRedirectTask is posted to run after
 * the splash delay.
 */
package org.braneTor.braneTorBooksCollections.alWahid.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageButton;

import org.braneTor.braneTorBooksCollections.alWahid.R;

import unnamed.SplashClickListener;
import unnamed.SplashRedirectTask;

/**
 * \ingroup Activity
 * This class is the splash screen
 */

public class SplashiShiaBook extends Activity
{
	/**
	 * Delay before the redirect task runs: 5 * 1000 = 5000 milliseconds.
	 */
	private int splashDelayMs = 5*1000; //milliseconds
	public boolean navigated = false;
	
	
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spash_screen);
		 ImageButton splashScreenImg;
		 
		 DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
		 Log.e("DENSITY",  Float.toString(dm.density));
		 
		 splashScreenImg = (ImageButton)findViewById(R.id.splashScreenImage);
		 splashScreenImg.setOnClickListener( new SplashClickListener(this) );
	}
	
	
	protected void onResume()
	{
		super.onResume();
		// The Handler is bound to the main thread's looper, so the task runs there; a pause and
		// resume posts another task alongside any still pending.
		new Handler().postDelayed( new SplashRedirectTask(this), splashDelayMs );
	}
	
}
