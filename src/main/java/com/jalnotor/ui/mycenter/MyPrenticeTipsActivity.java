package com.jalnotor.ui.mycenter;

import android.app.Activity;
import android.os.Bundle;

import com.ant.liao.GifView;

import java.util.Random;

/**
 * Tips page showing one randomly chosen animation frame set.
 */
public class MyPrenticeTipsActivity extends Activity {
    public static int[] frameResIds = {2130837563, 2130837568, 2130837569, 2130837570, 2130837571, 2130837572, 2130837573,
            2130837574, 2130837575, 2130837564, 2130837565, 2130837566, 2130837567};
    Random random = new Random();

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2130903132);
        findViewById(2131100208).setOnClickListener(new TipsCloseClickListener(this));
        ((GifView) findViewById(2131100209)).setGifImage(frameResIds[this.random.nextInt(frameResIds.length) % frameResIds.length]);
    }
}
