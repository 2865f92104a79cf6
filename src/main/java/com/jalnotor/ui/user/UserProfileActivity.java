/*
 * Shows another user's profile. onCreate reads the uid extra, binds the header views and hands a
 * UserProfileLoadRunnable to the shared executor. That runnable fetches the user off the main
 * thread and sends the result to handler, which fills the views. The load starts last, after uid
 * and every view are set.
 */
package com.jalnotor.ui.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UserProfileActivity extends Activity {

    Context context;
    String uid;
    ImageView avatarView;
    TextView nameView;
    ImageView genderView;
    TextView scoreView;
    TextView signatureView;
    TextView levelView;
    TextView levelTitleView;
    TextView idView;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions = CommonUtils.circleImageOptions();

    /**
     * Created with the activity on the main thread, so its messages are handled on that thread.
     */
    Handler handler = new UserProfileHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile);
        context = this;
        // A missing extra defaults to 0, giving uid "0"; a value of 42 becomes "42".
        uid = getIntent().getLongExtra("uid", 0) + "";
        findViewById(R.id.top_title_bar_back).setOnClickListener(new UserProfileBackListener(this));
        avatarView = (ImageView) findViewById(R.id.user_profile_avatar);
        nameView = (TextView) findViewById(R.id.user_profile_name);
        genderView = (ImageView) findViewById(R.id.user_profile_gender);
        scoreView = (TextView) findViewById(R.id.user_profile_credits);
        signatureView = (TextView) findViewById(R.id.user_profile_signature);
        levelView = (TextView) findViewById(R.id.user_profile_level);
        levelTitleView = (TextView) findViewById(R.id.user_profile_levelTitle);
        idView = (TextView) findViewById(R.id.user_profile_id);
        CommonUtils.executor.execute(new UserProfileLoadRunnable(this));
    }

}
