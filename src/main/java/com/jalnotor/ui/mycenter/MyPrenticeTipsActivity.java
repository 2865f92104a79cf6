/*
 * Shows the apprentice tips page with a randomly chosen animated picture and a back button that
 * closes it.
 */
package com.jalnotor.ui.mycenter;

import android.app.Activity;
import android.os.Bundle;

import com.jalnotor.R;

import com.ant.liao.GifView;

import java.util.Random;

public class MyPrenticeTipsActivity extends Activity {
    /**
     * The thirteen frame resources that one GIF is picked from each time the page opens.
     */
    public static int[] frameResIds = {R.drawable.emoj_mogu_noluck1, R.drawable.emoj_mogu_noluck2, R.drawable.emoj_mogu_noluck3, R.drawable.emoj_mogu_noluck4, R.drawable.emoj_mogu_noluck5, R.drawable.emoj_mogu_noluck6, R.drawable.emoj_mogu_noluck7,
            R.drawable.emoj_mogu_noluck8, R.drawable.emoj_mogu_noluck9, R.drawable.emoj_mogu_noluck10, R.drawable.emoj_mogu_noluck11, R.drawable.emoj_mogu_noluck12, R.drawable.emoj_mogu_noluck13};
    /**
     * Random.nextInt(n) returns a value from 0 to n-1, so every pick is a valid index.
     */
    Random random = new Random();

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.myprentice_tips_activity);
        findViewById(R.id.my_apprentice_tips_back_btn).setOnClickListener(new TipsCloseClickListener(this));
        ((GifView) findViewById(R.id.shoutu_view_hostiv)).setGifImage(frameResIds[this.random.nextInt(frameResIds.length) % frameResIds.length]);
    }
}
