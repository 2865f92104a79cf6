/*
 * Tests UpdateChecker in three ways. The first is a manual check from the settings list when
 * nothing newer exists. The second is an automatic offer on start when the installed version is
 * set older; its download fails the package check and leaves no file behind. The third covers the
 * plain rules for comparing versions and for the weekly auto-check interval.
 */
package com.jalnotor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.ui.mycenter.MySettingsActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

public class UpdateCheckerTest extends AppTestBase {

    @Test
    public void manualCheckFromSettingsWithNothingNewer() throws Exception {
        MySettingsActivity settings = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
        ListView rows = (ListView) settings.findViewById(R.id.list);
        // The list is measured and laid out tall enough that row 3, the version row, exists as a
        // child view.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        // The label carries the installed versionName, 1.0.0 here.
        assertEquals("版本更新(1.0.0)", ((TextView) rows.getChildAt(3).findViewById(R.id.name)).getText().toString());
        rows.getChildAt(3).performClick();
        waitUntil(() -> "已经是最新版本".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void olderAppGetsTheDialogOnStartAndDownloadsTheUpdate() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Lowering the installed versionName to 0.9.0 makes the server's version newer, so the
        // offer appears on start.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Gives the sandbox mounted external storage with known block counts for the download to
        // use.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        startMain();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新版本咯~", shadowOf(offer).getTitle().toString());

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the stand-in serves no real package, so the check against the installed app refuses it
        waitUntil(() -> "下载失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // No apk is left at the download path after the refused package.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "jalnotor.apk").exists());
        // The progress dialog closes after the failure.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void updateIsOfferedForANewerVersionOnlyAndAutoCheckWeekly() {
        assertTrue(UpdateChecker.isNewerVersion("1.0.0", "1.0.1"));
        // Parts compare as numbers, not text: 10 beats 9 in the second part.
        assertTrue(UpdateChecker.isNewerVersion("1.9.0", "1.10.0"));
        assertTrue(UpdateChecker.isNewerVersion("1.2.9", "2.0.0"));
        assertFalse(UpdateChecker.isNewerVersion("1.0.0", "1.0.0"));
        // An earlier part decides the result whatever the later parts hold, in both directions.
        assertFalse(UpdateChecker.isNewerVersion("2.0.0", "1.9.9"));
        assertFalse(UpdateChecker.isNewerVersion("1.1.0", "1.0.9"));
        // A null remote version is never newer.
        assertFalse(UpdateChecker.isNewerVersion("1.0.0", null));

        Context app = RuntimeEnvironment.getApplication();
        // The first call finds a check due and records the time, so the call right after it finds
        // none.
        assertTrue(UpdateChecker.isCheckDue(app));
        assertFalse(UpdateChecker.isCheckDue(app));
        // A last check eight days back is past the weekly interval, so a check is due again.
        PrefStore.saveVersionCheck(app, System.currentTimeMillis() - 8L * 24 * 3600 * 1000);
        assertTrue(UpdateChecker.isCheckDue(app));
    }
}
