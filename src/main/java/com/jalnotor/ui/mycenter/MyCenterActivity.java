/*
 * Runs the personal-center screen: it shows the stored user's nickname, avatar, gold, score level
 * and unread vote count, and it lets the user change the avatar. onCreate sets the context, fills
 * the views through setupViews, and then registers a receiver for the login, quit and score-change
 * broadcasts. That receiver reruns setupViews whenever one of these arrives. An avatar change
 * passes through onActivityResult in order: a camera shot (request 1) or a gallery pick (request
 * 2) goes to the crop screen (request 3), and the cropped bitmap is saved to the cache and
 * uploaded. Network and storage work is queued on CommonUtils.executor as tasks that hold this
 * activity.
 */
package com.jalnotor.ui.mycenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.jalnotor.R;
import com.jalnotor.common.login.LoginPromptPopup;
import com.jalnotor.common.login.LoginUtils;
import com.jalnotor.common.login.LogoutPopup;
import com.jalnotor.common.model.UserInfo;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;
import com.jalnotor.ui.mycenter.levels.ScoreLevelManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyCenterActivity extends Activity {
    protected Context context;
    protected Handler handler;
    LogoutPopup loginHelper;
    ImageView avatarView;
    TextView nickNameView;
    TextView scoreText;
    TextView scoreValueText;
    LoginPromptPopup accountHelper;
    protected ImageLoader imageLoader;
    private String photoPath;
    Uri photoUri;
    PopupHolder dataHelper;
    UserInfo userInfo;
    View.OnClickListener clickListener;
    Handler updateHandler;
    private MyCenterActivityMineInfoReceiver mineInfoReceiver;

    /**
     * Handler() binds to the Looper of the thread that builds the activity, so posts from
     * background tasks run on the UI thread.
     */
    public MyCenterActivity() {
        this.handler = new Handler();
        this.loginHelper = new LogoutPopup();
        this.accountHelper = new LoginPromptPopup();
        this.dataHelper = new PopupHolder();
        this.imageLoader = ImageLoader.getInstance();
        this.updateHandler = new MyCenterHandler(this);
    }

    /**
     * The millisecond timestamp suffix gives each saved avatar crop its own cache file name.
     */
    static String createPhotoName() {
        return "change_head" + System.currentTimeMillis();
    }

    /**
     * The static helpers below queue a task on the shared executor and pass it this activity, so
     * the task can write results back into its fields and views.
     */
    static void updateUserField(MyCenterActivity activity, String name, String extra, int type) {
        CommonUtils.executor.execute(new UpdateUserFieldTask(activity, name, extra, type));
    }

    static void loadVoteActCount(MyCenterActivity activity) {
        CommonUtils.executor.execute(new LoadVoteActCountTask(activity));
    }

    static void refreshUserInfo(MyCenterActivity activity) {
        CommonUtils.executor.execute(new UserInfoRefreshTask(activity));
    }

    /** Resets the server's unread vote count; the local count is cleared by the caller. */
    final void refreshVoteCount() {
        CommonUtils.executor.execute(new ResetUnreadVoteCountTask(this));
    }

    /**
     * Asks the system crop screen for a square image (aspect 1:1) scaled to 150×150. Because
     * return-data is true, the bitmap comes back in the result's "data" extra, which request code
     * 3 in onActivityResult reads.
     */
    private void startCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scale", true);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * Sends "quit_account", one of the actions the receiver registered in onCreate listens for, so
     * this screen rebuilds itself through setupViews.
     */
    public final void broadcastQuitAccount() {
        Intent intent = new Intent();
        intent.setAction("quit_account");
        this.context.sendBroadcast(intent);
    }

    /**
     * Called from onCreate and again on every login, quit or score-change broadcast. Each call
     * looks up the views again, replaces their listeners and rereads the stored user, so it can
     * run more than once without harm. this.context must be set before the call.
     */
    final void setupViews() {
        LinearLayout scoreAnchor = (LinearLayout) findViewById(R.id.my_get_gold);
        scoreAnchor.setOnClickListener(new ProfileClickListener(this, scoreAnchor));
        ((ImageView) findViewById(R.id.mycenter_back_btn)).setOnClickListener(new FinishClickListener(this));
        View header = findViewById(R.id.mycenter_scrollview);
        // The scroll view is the anchor that the login, logout and data popups show from.
        this.accountHelper.context = this.context;
        this.accountHelper.anchorView = header;
        this.loginHelper.context = this.context;
        this.loginHelper.anchorView = header;
        this.dataHelper.anchorView = header;
        // A null result means no stored user, and the screen then shows the logged-out layout.
        this.userInfo = DatabaseStore.INSTANCE.getCurrentUser(this.context);
        TextView quitBtn = (TextView) findViewById(R.id.mycenter_logout_btn);
        // The quit button is shown only for a stored user.
        quitBtn.setVisibility(this.userInfo != null ? View.VISIBLE : View.GONE);
        quitBtn.setOnClickListener(new SecondaryActionClickListener(this));
        this.avatarView = (ImageView) findViewById(R.id.myface_iv);
        this.avatarView.setImageResource(R.drawable.default_avatar_round);
        if (this.userInfo != null && !TextUtils.isEmpty(this.userInfo.avatarUrl)) {
            this.imageLoader.displayImage(this.userInfo.avatarUrl, this.avatarView, CommonUtils.circleImageOptions());
        }
        MyCenterClickListener myCenterClickListener = new MyCenterClickListener(this);
        this.clickListener = new ImagePickerClickListener(this);
        this.avatarView.setOnClickListener(myCenterClickListener);
        findViewById(R.id.my_address_view).setOnClickListener(myCenterClickListener);
        findViewById(R.id.my_hornor_view).setOnClickListener(myCenterClickListener);
        findViewById(R.id.my_score_explain_view).setOnClickListener(myCenterClickListener);
        // A placeholder user with a "not logged in" nickname lets the nickname line below run
        // without a null check.
        if (this.userInfo == null) {
            this.userInfo = new UserInfo();
            this.userInfo.nickName = "未登录";
            quitBtn.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.mycenter_title)).setText("个人中心");
        this.nickNameView = (TextView) findViewById(R.id.my_name_tv);
        this.nickNameView.setText(this.userInfo.nickName);
        this.nickNameView.setOnClickListener(myCenterClickListener);
        if (this.userInfo != null) {
            this.scoreText = (TextView) findViewById(R.id.my_total_gold_tv);
            TextView textView = this.scoreText;
            GoldTaskManager.getInstance();
            textView.setText(new StringBuilder(String.valueOf(GoldTaskManager.getGoldValue(this.context))).toString());
            findViewById(R.id.gold_view).setOnClickListener(new GoldShopClickListener(this));
            ImageView crownView = (ImageView) findViewById(R.id.mylevel_iv);
            Context context = this.context;
            // The score is stored as a float string and truncated, e.g. "192.7" becomes 192. That
            // integer drives both the level number and the level title. A missing value counts as
            // 0.
            String userConfig = DatabaseStore.INSTANCE.getUserConfig("usrconf_score_value", context);
            int i = userConfig != null ? (int) Float.parseFloat(userConfig) : 0;
            crownView.setImageResource(R.drawable.medal_red);
            crownView.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.my_level_tv)).setText("LV" + ScoreLevelManager.getInstance().getLevel(i));
            ((TextView) findViewById(R.id.my_levelname_tv)).setText(ScoreLevelManager.getInstance().getLevelTitle(i));
            this.scoreValueText = (TextView) findViewById(R.id.my_score_tv);
            this.scoreValueText.setText(new StringBuilder(String.valueOf(i)).toString());
            findViewById(R.id.score_view).setOnClickListener(new ScoreLevelClickListener(this));
        }
        findViewById(R.id.my_win_view).setOnClickListener(new WinListClickListener(this));
        findViewById(R.id.my_shopinfo_view).setOnClickListener(new ShopIntroClickListener(this, "intro_type_info"));
        findViewById(R.id.my_showcase_view).setOnClickListener(new ShopIntroClickListener(this, "intro_type_showcase"));
        findViewById(R.id.my_gold_detail_view).setOnClickListener(new GoldDetailClickListener(this));
        findViewById(R.id.my_vote_view).setOnClickListener(new VoteListClickListener(this));
        // A saved unread count is ignored while logged out. A logged-in user also gets a fresh
        // count loaded in the background.
        int unreadVotes = this.context.getSharedPreferences("com_wejoy_sdk_android", Context.MODE_APPEND).getInt("vote_unread_count", 0);
        if (unreadVotes > 0 && !LoginUtils.isLoggedIn(this.context)) {
            unreadVotes = 0;
        }
        if (unreadVotes > 0) {
            ((TextView) findViewById(R.id.my_vote_count_tv)).setText("你收到" + unreadVotes + "新投票");
        } else {
            ((TextView) findViewById(R.id.my_vote_count_tv)).setText("");
        }
        if (LoginUtils.isLoggedIn(this.context)) {
            CommonUtils.executor.execute(new LoadUnreadVoteCountTask(this));
        }
        View apprenticeAnchor = findViewById(R.id.master_line);
        // The master line and the score anchor are hidden only for a logged-in user who has a
        // stored master uid. Otherwise both are shown.
        if (!LoginUtils.isLoggedIn(this.context)
                || TextUtils.isEmpty(DatabaseStore.INSTANCE.getUserConfig("usrconf_master_uid", this.context))) {
            apprenticeAnchor.setVisibility(View.VISIBLE);
            scoreAnchor.setVisibility(View.VISIBLE);
        } else {
            scoreAnchor.setVisibility(View.GONE);
            apprenticeAnchor.setVisibility(View.GONE);
        }
    }

    /**
     * All three cases return at once unless the result is RESULT_OK.
     */
    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // photo taken with the camera into photoUri
            case 1:
                if (resultCode != RESULT_OK) {
                    return;
                }
                // Turns the content URI of the camera shot into a file path through the MediaStore
                // DATA column. The crop screen is then given a file URI.
                String[] strArr = {MediaStore.Images.Media.DATA};
                Cursor managedQuery = managedQuery(this.photoUri, strArr, null, null, null);
                if (managedQuery != null) {
                    int columnIndex = managedQuery.getColumnIndexOrThrow(strArr[0]);
                    managedQuery.moveToFirst();
                    this.photoPath = managedQuery.getString(columnIndex);
                }
                startCrop(Uri.fromFile(new File(this.photoPath)));
                return;
            // image picked from the gallery
            case 2:
                if (resultCode != RESULT_OK) {
                    return;
                }
                Uri data = intent.getData();
                if (data != null) {
                    // Falls back to the raw URI path when the MediaStore query returns no cursor.
                    String path = data.getPath();
                    Cursor managedQuery2 = managedQuery(data, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    if (managedQuery2 != null) {
                        int columnIndex2 = managedQuery2.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        managedQuery2.moveToFirst();
                        path = managedQuery2.getString(columnIndex2);
                    }
                    this.photoPath = path;
                    startCrop(Uri.fromFile(new File(this.photoPath)));
                    return;
                }
                return;
            // cropped avatar: save it to the cache and upload it
            case 3:
                if (resultCode != RESULT_OK) {
                    return;
                }
                // Reads the bitmap that startCrop requested with return-data.
                Bitmap bitmap = (Bitmap) intent.getExtras().getParcelable("data");
                if (bitmap == null) {
                    return;
                }
                // Saves the crop as a JPEG at quality 100 in the app's cache folder, then queues
                // the upload with that file path. If the file can't be opened, the error is only
                // logged and nothing is uploaded.
                File file = StorageUtils.getOwnCacheDirectory(this.context, "jalnotor/Cache");
                String str = String.valueOf(file.getPath()) + "/" + createPhotoName();
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(str);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    CommonUtils.executor.execute(new UploadProfilePicTask(this, str));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.mycenter_activity);
        // context is assigned first because setupViews reads it.
        this.context = this;
        setupViews();
        IntentFilter intentFilter = new IntentFilter();
        this.mineInfoReceiver = new MyCenterActivityMineInfoReceiver(this);
        intentFilter.addAction("login_account");
        intentFilter.addAction("quit_account");
        intentFilter.addAction("score_change");
        // The receiver is registered on the application context, so onDestroy has to unregister it
        // from that same context.
        getApplicationContext().registerReceiver(this.mineInfoReceiver, intentFilter);
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        if (this.mineInfoReceiver != null) {
            getApplicationContext().unregisterReceiver(this.mineInfoReceiver);
        }
        super.onDestroy();
    }
}
