/*
 * Tests the screenshot feature: taking a PNG or GIF of the PC from a tab's detail screen, the
 * viewer, and the list with its deletes. Shots.openTab logs a new user in and builds the detail
 * screen, Shots.pick presses the photo button and chooses a kind, and results are checked as files
 * on disk through Shots.folder. The folder is emptied before every test, so file counts start from
 * zero. Storage permission is either granted in the shadow app up front or answered by calling
 * onRequestPermissionsResult directly.
 */
package com.zalrezo.sszs.function.screenshots;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ravikoradiya.zoomableimageview.ZoomableImageView;
import com.zalrezo.sszs.JobTestCase;
import com.zalrezo.sszs.Jobs;
import com.zalrezo.sszs.R;
import com.zalrezo.sszs.function.main.MainActivity;
import com.zalrezo.sszs.function.tool.ToolDetailActivity;
import com.zalrezo.sszs.tools.constants.Constants;
import com.zalrezo.sszs.tools.util.Util;
import com.zalrezo.sszs.widget.dialog.ScreenShotVideoWifiTipDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Screenshots of the PC: take one, view them, list and delete them (issue 11). */
public class ScreenshotJobsTest extends JobTestCase {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Before
    public void emptyFolder() {
        // The folder lives on disk and outlasts a test, so earlier shots would otherwise change
        // the counts asserted here.
        Util.deleteAllFiles(new File(Constants.SCREEN_SHOT_PHOTO_PATH));
    }

    @Test
    public void photoButtonAsksStorageThenSavesThePcScreenshotAndOpensTheViewer() throws Exception {
        ToolDetailActivity detail = Shots.openTab(1, false);
        Shots.pick(detail, R.id.tv_png);
        Jobs.idleUntil("storage permission asked", () -> shadowOf(detail).getLastRequestedPermission() != null);
        // The grant is made in the shadow app before the result is delivered, so a later
        // permission check by the screen also passes.
        shadowOf(Jobs.app()).grantPermissions(STORAGE);
        // Robolectric does not answer permission requests itself, so the result is passed in by
        // hand with request code 1.
        detail.onRequestPermissionsResult(1, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent viewer = Jobs.nextStarted(GameScreenshotMainActivity.class);
        File[] shots = Shots.folder();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().endsWith(".png"));
        // The saved file starts with the first four bytes of the PNG signature, so it holds PNG
        // data and not just a .png name.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(Files.readAllBytes(shots[0].toPath()), 4));
        GameScreenshotMainActivity shown = Robolectric.buildActivity(GameScreenshotMainActivity.class, viewer).setup().get();
        // The viewer has one page per file in the folder.
        assertEquals(1, ((ViewPager) shown.findViewById(R.id.vp_imgs)).getAdapter().getCount());
    }

    @Test
    public void detailOpenedToShootTakesTheScreenshotByItself() {
        // The permission is granted before the screen opens, so no request interrupts the shot.
        shadowOf(Jobs.app()).grantPermissions(STORAGE);
        // With isNeedSreenshot set to true, the detail screen shoots on its own without the photo
        // dialog.
        Shots.openTab(1, true);
        Jobs.nextStarted(GameScreenshotMainActivity.class);
        assertEquals(1, Shots.folder().length);
    }

    @Test
    public void gifOffWifiAsksFirstThenShootsAGif() {
        shadowOf(Jobs.app()).grantPermissions(STORAGE);
        ToolDetailActivity detail = Shots.openTab(1, false);
        Shots.pick(detail, R.id.tv_gif);
        // Choosing GIF first shows the wifi tip dialog. tv_confir accepts it, and only then is the
        // GIF taken.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ScreenShotVideoWifiTipDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confir).performClick();
        Jobs.nextStarted(GameScreenshotMainActivity.class);
        assertTrue(Shots.folder()[0].getName().endsWith(".gif"));
    }

    @Test
    public void shotOfATabThePcDoesNotHaveFails() {
        // Tab 99 is not one of the PC's tabs, so the shot fails with a toast and nothing is
        // written.
        ToolDetailActivity detail = Shots.openTab(99, false);
        Shots.pick(detail, R.id.tv_png);
        Jobs.idleUntil("截图失败 shown", () -> ShadowToast.showedToast("截图失败"));
        assertEquals(0, Shots.folder().length);
    }

    @Test
    public void viewerPagesNewestFirstAndItsHistoryButtonOpensTheList() throws Exception {
        // Modification times set the order: 3.gif is the newest, then 2.png, then 1.png.
        Shots.put("1.png", 1000000L);
        Shots.put("2.png", 2000000L);
        Shots.put("3.gif", 3000000L);
        GameScreenshotMainActivity viewer = Robolectric.buildActivity(GameScreenshotMainActivity.class).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.vp_imgs);
        assertEquals(3, pager.getAdapter().getCount());
        // the pages made are the current one (0) and the next: the newest, a gif, is among them
        assertNotNull(pager.findViewById(R.id.gifview));
        // showZoomableView adds a ZoomableImageView as the last child of the content view.
        viewer.showZoomableView();
        ViewGroup content = (ViewGroup) viewer.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof ZoomableImageView);

        viewer.findViewById(R.id.tv_history_img).performClick();
        Jobs.nextStarted(ScreenShotListActivity.class);
    }

    @Test
    public void sideMenuListShowsTheFolderACellOpensItsDeleteRemovesIt() throws Exception {
        // The list shows newest first, so newer (2.png) becomes cell 0 and older becomes cell 1.
        File older = Shots.put("1.png", 1000000L);
        File newer = Shots.put("2.png", 2000000L);
        MainActivity main = Jobs.loginNewUser();
        main.findViewById(R.id.rl_game_screen).performClick();
        ScreenShotListActivity list = Robolectric.buildActivity(ScreenShotListActivity.class,
                Jobs.nextStarted(ScreenShotListActivity.class)).setup().get();
        RecyclerView grid = (RecyclerView) list.findViewById(R.id.rv_photolist);
        // Gives the grid a looper turn to load the folder and lay out its cells before they are
        // counted.
        Jobs.advance(100);
        assertEquals(2, grid.getChildCount());

        grid.getChildAt(1).findViewById(R.id.photo_big_img).performClick();
        // Clicking cell 1 opens the viewer at position 1, the older file.
        assertEquals(1, Jobs.nextStarted(GameScreenshotMainActivity.class).getIntExtra("position", -1));
        grid.getChildAt(0).findViewById(R.id.ib_delete).performClick();
        // Deleting cell 0 removes only the newer file, which confirms the newest-first order.
        assertFalse(newer.exists());
        assertTrue(older.exists());
    }

    @Test
    public void deleteAllAsksThenEmptiesTheFolderAndCloses() throws Exception {
        Shots.put("1.png", 1000000L);
        Shots.put("2.gif", 2000000L);
        ScreenShotListActivity list = Robolectric.buildActivity(ScreenShotListActivity.class).setup().get();
        // tv_edit asks to delete everything, and tv_confir on the dialog confirms it.
        list.findViewById(R.id.tv_edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confir).performClick();
        assertEquals(0, Shots.folder().length);
        assertTrue(list.isFinishing());
    }

    @Test
    public void refusedStorageSavesNothing() {
        ToolDetailActivity detail = Shots.openTab(1, false);
        Shots.pick(detail, R.id.tv_png);
        Jobs.idleUntil("storage permission asked", () -> shadowOf(detail).getLastRequestedPermission() != null);
        detail.onRequestPermissionsResult(1, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the screenshot wait dialog, which must close when the permission is
        // refused.
        assertFalse("the screenshot wait dialog is dismissed", ShadowDialog.getLatestDialog().isShowing());
        // Two seconds of looper time let any delayed shot run, so the empty folder shows that none
        // was taken.
        Jobs.advance(2000);
        assertEquals(0, Shots.folder().length);
    }

    @Test
    public void deletingTheLastShotClosesTheListAndTheViewer() throws Exception {
        Shots.put("1.png", 1000000L);
        GameScreenshotMainActivity viewer = Robolectric.buildActivity(GameScreenshotMainActivity.class).setup().get();
        viewer.findViewById(R.id.tv_history_img).performClick();
        Intent toList = Jobs.nextStarted(ScreenShotListActivity.class);
        assertEquals("a new task would cancel the result at once", 0, toList.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // The list is built from the viewer's own intent, so it takes part in the result flow
        // below.
        ScreenShotListActivity list = Robolectric.buildActivity(ScreenShotListActivity.class, toList).setup().get();
        Jobs.advance(100);
        ((RecyclerView) list.findViewById(R.id.rv_photolist)).getChildAt(0).findViewById(R.id.ib_delete).performClick();
        assertTrue(list.isFinishing());
        // Robolectric does not deliver results between activities built separately, so the list's
        // result is passed to the viewer by hand. That result makes the viewer finish too.
        shadowOf(viewer).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertTrue(viewer.isFinishing());
    }
}
