/*
 * Splash screen shown at launch: it fades its layout from 30% to full opacity over two seconds and
 * attaches a LoadAnimationListener that holds this activity. openMainActivity starts MainActivity
 * and finishes the splash, so back does not return to it.
 */
package com.jalnotor.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;

import widget.image.ImageUrlUtil;
import com.jalnotor.R;

public class LoadActivity extends Activity {
	private View splashView;
	private AlphaAnimation fadeAnimation;
	private Handler handler = new Handler();

	// Leaves the splash screen for the main screen
	static void openMainActivity(LoadActivity activity) {
		activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
		activity.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android requires window features to be
		// requested first.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

		splashView = View.inflate(this, R.layout.splash, null);
		setContentView(splashView);
		fadeAnimation = new AlphaAnimation(0.3f, 1.0f);
		fadeAnimation.setDuration(2000);
		splashView.startAnimation(fadeAnimation);
		fadeAnimation.setAnimationListener(new LoadAnimationListener(this));
	}

	@Override
	protected void onDestroy() {
		View imageView = findViewById(R.id.splash_image);
		// Releases the splash image view's images before the activity is destroyed.
		ImageUrlUtil.releaseImages(imageView);
		super.onDestroy();
	}
}
