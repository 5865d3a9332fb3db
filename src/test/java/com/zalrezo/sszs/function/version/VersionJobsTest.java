/*
 * Checks the app's version update flow for a freshly logged-in user. The main screen runs a
 * version check when it is created and again from its update_version entry: a newer server version
 * starts UpdataViewActivity, and an equal one shows a toast. The installed versionName is set
 * through Robolectric's package manager shadow, and serverVersion changes the server's answer in
 * place through reflection. The update screen is built from the started intent, so its download,
 * its hand-off to the installer and its forced-update back handling can be driven directly.
 */
package com.zalrezo.sszs.function.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrezo.sszs.JobTestCase;
import com.zalrezo.sszs.Jobs;
import com.zalrezo.sszs.R;
import com.zalrezo.sszs.bean.response.GetVersionResultInfo;
import com.zalrezo.sszs.function.main.MainActivity;
import com.zalrezo.sszs.widget.dialog.AppExitTipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.zip.ZipFile;

import standin.StandInServers;

/** The app's version update: check for a new version, download and install it (issue 11). */
public class VersionJobsTest extends JobTestCase {

    @Test
    public void sideMenuChecksWhenCreatedAndOnItsEntryAndShowsTheNewVersionsNotes() {
        MainActivity main = Jobs.loginNewUser();
        // Takes the update screen started by the check at creation, so the next one taken is the
        // one the menu click started.
        Jobs.nextStarted(UpdataViewActivity.class);
        main.findViewById(R.id.update_version).performClick();
        UpdataViewActivity update = Robolectric.buildActivity(UpdataViewActivity.class,
                Jobs.nextStarted(UpdataViewActivity.class)).setup().get();
        // The screen shows the server's version 1.1.0 and the first line of its release notes.
        assertEquals("版本号 ：1.1.0", ((TextView) update.findViewById(R.id.updata_version)).getText().toString());
        assertTrue(((TextView) update.findViewById(R.id.updata_countext)).getText().toString().startsWith("1. 工具详情页支持动图截图"));
    }

    @Test
    public void sameVersionInstalledIsTheLatest() {
        // With the installed version 1.1.0 equal to the server's, the check must end in the
        // 已经是最新版本 toast.
        shadowOf(Jobs.app().getPackageManager()).getInternalMutablePackageInfo(Jobs.app().getPackageName()).versionName = "1.1.0";
        MainActivity main = Jobs.loginNewUser();
        main.findViewById(R.id.update_version).performClick();
        Jobs.idleUntil("已经是最新版本 shown", () -> ShadowToast.showedToast("已经是最新版本"));
    }

    @Test
    public void aNewerVersionIsComparedPartByPartAsNumbers() throws Exception {
        shadowOf(Jobs.app().getPackageManager()).getInternalMutablePackageInfo(Jobs.app().getPackageName()).versionName = "1.9.0";
        // As text, 1.9.0 sorts after 1.10.0 ('9' > '1'). An update is found only when each part is
        // compared as a number (9 < 10), and then UpdataViewActivity must be started.
        serverVersion("1.10.0");
        try {
            MainActivity main = Jobs.loginNewUser();
            main.findViewById(R.id.update_version).performClick();
            Jobs.nextStarted(UpdataViewActivity.class);
        } finally {
            // Restored even when the test fails, because the other tests here expect the server to
            // answer 1.1.0.
            serverVersion("1.1.0");
        }
    }

    /** The version the stand-in backend's version check answers. */
    private static void serverVersion(String code) throws Exception {
        // Reads the private backend field of servers, then that object's private version
        // JsonObject, and sets AppVersionCode in place so the next check answers code. A renamed
        // field throws NoSuchFieldException.
        Field backend = StandInServers.class.getDeclaredField("backend");
        backend.setAccessible(true);
        Object stand = backend.get(servers);
        Field version = stand.getClass().getDeclaredField("version");
        version.setAccessible(true);
        ((JsonObject) version.get(stand)).addProperty("AppVersionCode", code);
    }

    @Test
    public void updateButtonDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        Jobs.loginNewUser();
        UpdataViewActivity update = Robolectric.buildActivity(UpdataViewActivity.class,
                Jobs.nextStarted(UpdataViewActivity.class)).setup().get();
        update.findViewById(R.id.updata_button).performClick();
        // A one-slot array is used because the lambda cannot assign a local. Started intents are
        // drained up to the first ACTION_VIEW one, which skips any other screen started meanwhile.
        Intent[] install = new Intent[1];
        Jobs.idleUntil("installer started", () -> {
            Intent started = shadowOf(Jobs.app()).getNextStartedActivity();
            while (started != null && !Intent.ACTION_VIEW.equals(started.getAction())) {
                started = shadowOf(Jobs.app()).getNextStartedActivity();
            }
            install[0] = started;
            return started != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The intent's file path must open as a zip that holds assets/standin-update.txt, so the
        // downloaded file itself is checked, not only the intent.
        try (ZipFile apk = new ZipFile(new File(install[0].getData().getPath()))) {
            assertNotNull(apk.getEntry("assets/standin-update.txt"));
        }
        // After the download, the status text reads check_version_install_app.
        assertEquals(update.getString(R.string.check_version_install_app),
                ((TextView) update.findViewById(R.id.update_download_tv)).getText().toString());

        // the bar polls a DownloadManager download, and takes the next one while it polls
        UpdateProgress bar = (UpdateProgress) update.findViewById(R.id.update_pro);
        DownloadManager downloads = (DownloadManager) update.getSystemService(Context.DOWNLOAD_SERVICE);
        for (int i = 0; i < 2; i++) {
            // No assertion follows: enqueuing two downloads, polling each one and removing the bar
            // must all finish without throwing.
            bar.setUpdateProgress(downloads, downloads.enqueue(new DownloadManager.Request(Uri.parse(servers.getBaseUrl()))));
        }
        // leaving the window ends its polling
        ((ViewGroup) bar.getParent()).removeView(bar);
    }

    @Test
    public void forcedUpdateAnswersBackWithTheExitTipWhoseConfirmClosesTheApp() {
        MainActivity main = Jobs.loginNewUser();
        Intent intent = Jobs.nextStarted(UpdataViewActivity.class);
        GetVersionResultInfo info = (GetVersionResultInfo) intent.getSerializableExtra("info");
        // The update type is set to 1 on the info from the started intent, and the info is put
        // back so the built screen reads a forced update.
        info.setUpdateType("1");
        intent.putExtra("info", info);
        UpdataViewActivity update = Robolectric.buildActivity(UpdataViewActivity.class, intent).setup().get();
        // Back goes through onKeyDown. On a forced update it keeps the screen open and shows
        // AppExitTipDialog, whose confirm button must finish both the update screen and main.
        update.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(update.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppExitTipDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confir).performClick();
        assertTrue(update.isFinishing());
        assertTrue(main.isFinishing());
    }
}
