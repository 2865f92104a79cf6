/*
 * Advances a three-slot vertical carousel of options by one step. The first slot fades out with
 * the current item, the second slides up with the next one, and the third slides and fades in with
 * the one after. Each slot's tag holds its item index so ItemClickListener can find the option,
 * and a null tag makes that slot ignore clicks. After the step, pageIndex grows by one. While
 * items remain and the switch is on, the host's loadTask is posted again after 1600 ms, which
 * keeps the carousel moving.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.jalnotor.ui.lotteryview.model.Option;

final class CarouselAdvanceRunnable implements Runnable {
	final LotteryPanel host;
	
	CarouselAdvanceRunnable(LotteryPanel host) {
		this.host = host;
	}

	@Override
	public final void run() {
    	
    	// Each slot gets its own set, and fill-after keeps the end state so a faded slot stays
    	// invisible.
    	AnimationSet setLeft = new AnimationSet(true);
    	AnimationSet setMid = new AnimationSet(true);
    	AnimationSet setRight = new AnimationSet(true);
    	
    	// Both the index check and the switch gate each slot, so with the switch off all three
    	// slots are cleared even when items remain.
    	if (host.pageIndex < host.items.size() && host.isSwitchOn()) {
        	
            Animation translate = new AlphaAnimation(1f,0f);
            translate.setDuration(500);
            setLeft.addAnimation(translate);
            setLeft.setFillAfter(true);
            host.tabFirst.setTag(host.pageIndex);
            host.tabFirst.startAnimation(setLeft);
            // pageIndex is below size here, so the modulo leaves it unchanged; with 5 items and
            // pageIndex 3, the text comes from item 3.
            host.textFirst.setText(host.items.get(host.pageIndex%host.items.size()).subtitle);
            host.imageLoader.displayImage(host.items.get(host.pageIndex%host.items.size()).title, host.iconFirst, host.imageOptions);
		} else {
        	// A zero-length fade hides the slot at once, and its tag ends as null so clicks on it
        	// are ignored.
        	Animation translate = new AlphaAnimation(1f,0f);
            translate.setDuration(0);
            setLeft.addAnimation(translate);
            setLeft.setFillAfter(true);
            host.tabFirst.setTag(host.pageIndex);
            host.tabFirst.startAnimation(setLeft);
            host.tabFirst.setTag(null);
		}
		
        if (host.pageIndex + 1 < host.items.size() && host.isSwitchOn()) {
        	host.tabSecond.setVisibility(View.VISIBLE);
        	
        	// Moves from one own height below to its layout position over 1000 ms, so the next
        	// item rises into the second slot.
        	Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        	translate.setDuration(1000);
        	setMid.addAnimation(translate);
        	setMid.setFillAfter(true);
        	host.tabSecond.startAnimation(setMid);
        	host.tabSecond.setTag(host.pageIndex + 1);
            host.textSecond.setText(host.items.get(host.pageIndex + 1).subtitle);
            host.imageLoader.displayImage(host.items.get(host.pageIndex + 1).title, host.iconSecond, host.imageOptions);
		} else {
        	Animation translate = new AlphaAnimation(1f,0f);
            translate.setDuration(500);
            setMid.addAnimation(translate);
            setMid.setFillAfter(true);
            host.tabSecond.startAnimation(setMid);
            host.tabSecond.setTag(null);
		}
		
        if (host.pageIndex + 2 < host.items.size() && host.isSwitchOn()) {
        	host.tabThird.setVisibility(View.VISIBLE);
        	
        	// The third slot starts two heights below and stops one height below its layout
        	// position, fading in over the first 500 ms.
        	Animation transRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 1f);
        	transRight.setDuration(1000);
        	setRight.addAnimation(transRight);
        	Animation alphaRight = new AlphaAnimation(0f,1f);
        	alphaRight.setDuration(500);
        	setRight.addAnimation(alphaRight);
        	setRight.setFillAfter(true);
        	host.tabThird.setTag(host.pageIndex + 2);
        	host.tabThird.startAnimation(setRight);
            host.textThird.setText(host.items.get(host.pageIndex + 2).subtitle);
            host.imageLoader.displayImage(host.items.get(host.pageIndex + 2).title, host.iconThird, host.imageOptions);
		} else {
			// With no item two ahead, the third slot is hidden at once and untagged.
			Animation translate = new AlphaAnimation(1f,0f);
            translate.setDuration(0);
            setRight.addAnimation(translate);
            setRight.setFillAfter(true);
            host.tabThird.startAnimation(setRight);
            host.tabThird.setTag(null);
		}
        
        host.pageIndex++;
        
        // With 4 items, a step at pageIndex 3 leaves pageIndex at 4, so nothing is posted and the
        // else branch ends the loop.
        if (host.pageIndex < host.items.size() && host.isSwitchOn()) {
        	host.handler.postDelayed(host.loadTask, 1600);
        	
        	if (host.pageIndex > host.items.size() - 5) {
        		if (host.presenter != null) {
        			Option lastItem = host.items.get(host.items.size() - 1);
        		}
        	}
        } else {
        	// Restarts the first slot's set with an extra zero-length fade so the slot is hidden
        	// at once, then clears loadingMore.
        	Animation translate = new AlphaAnimation(1f,0f);
            translate.setDuration(0);
            setLeft.addAnimation(translate);
            setLeft.setFillAfter(true);
            host.tabFirst.startAnimation(setLeft);
        	host.loadingMore = false;
		}
        
    }
}
