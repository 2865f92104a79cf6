/*
 * Brings the first carousel slot into view. It becomes visible and slides up by one own height
 * over 1000 ms while fading in over 500 ms. It then shows the text and icon of the item at
 * pageIndex, wrapped modulo the item count.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

final class CarouselEntryAnimationRunnable implements Runnable {
	final LotteryPanel host;
	
	CarouselEntryAnimationRunnable(LotteryPanel host) {
		this.host = host;
	}

	@Override
	public final void run() {
    	
    	host.tabFirst.setVisibility(View.VISIBLE);
    	
    	AnimationSet setLeft = new AnimationSet(true);
    	Animation transRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
    	transRight.setDuration(1000);
    	setLeft.addAnimation(transRight);
    	Animation alphaRight = new AlphaAnimation(0f,1f);
    	alphaRight.setDuration(500);
    	setLeft.addAnimation(alphaRight);
    	setLeft.setFillAfter(true);
    	host.tabFirst.startAnimation(setLeft);
    	// An empty items list makes the modulo throw ArithmeticException, so at least one item
    	// must exist before this runs.
    	host.textFirst.setText(host.items.get(host.pageIndex%host.items.size()).subtitle);
    	try {
    		host.imageLoader.displayImage(host.items.get(host.pageIndex%host.items.size()).title, host.iconFirst, host.imageOptions);
    	} catch (OutOfMemoryError e) {
    		// the icon stays empty when the image cannot be loaded
    	}
    }
    
}
