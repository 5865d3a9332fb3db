/*
 * Checks ToolDetailActivity from a logged-in main screen that already lists tabs. Each test opens
 * the detail for one tab through IntentUtil.toToolDetailActivity, waits with Jobs.idleUntil until
 * the header and log list show the expected texts, and only then taps further. Tab 1 starts with
 * its tool running and tab 3 with its tool stopped, so the tests begin from those two states. One
 * test builds the screen with an ActivityController and drives its lifecycle by hand, to check how
 * the detail reacts to an event that arrives while it is stopped.
 */
package com.zalrezo.sszs.function.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalrezo.sszs.JobTestCase;
import com.zalrezo.sszs.Jobs;
import com.zalrezo.sszs.R;
import com.zalrezo.sszs.bean.response.GameInfo;
import com.zalrezo.sszs.function.main.MainActivity;
import com.zalrezo.sszs.function.mygame.GameToolListActivity;
import com.zalrezo.sszs.function.mygame.ModelListActivity;
import com.zalrezo.sszs.function.mygame.MyGameScreens;
import com.zalrezo.sszs.function.screenshots.ZoomableImgActivity;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.sszs.tools.util.IntentUtil;

import org.junit.Test;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tool detail screen and zooming a log image (issue 10). */
public class ToolDetailJobsTest extends JobTestCase {

    @Test
    public void detailShowsTheTabThenRefreshesAndStopsItsTool() {
        MainActivity main = MyGameScreens.loginWithTabs();
        // Tab 1 with both flags false; aLogImageOpensZoomed passes true as the last flag to get an
        // image in the log.
        IntentUtil.toToolDetailActivity(main, 1, false, false);
        ToolDetailActivity detail = MyGameScreens.open(ToolDetailActivity.class);
        View header = detail.findViewById(R.id.tool_detail_headerview);
        View log = detail.findViewById(R.id.rv_tool_detail);
        Jobs.idleUntil("the tab's log", () -> MyGameScreens.texts(log).contains("已载入工具「日常任务」"));
        // The expected string has each header text followed by '|', in view order: game, role,
        // level, page state, tool state.
        assertEquals("仙域无双|角色名：剑心|等级：58|游戏页面正常|辅助工具正常运行|", MyGameScreens.texts(header));

        // While the tool runs, the refresh adds a log line containing ':页面刷新成功'.
        detail.findViewById(R.id.tv_refresh).performClick();
        Jobs.idleUntil("the refresh", () -> MyGameScreens.texts(log).contains(":页面刷新成功"));
        detail.findViewById(R.id.tv_setting).performClick();
        // The dialog is taken right after the click, before any waiting, so the test can check it
        // while it is still showing; once the stop is done it must be gone.
        Dialog stopping = ShadowDialog.getLatestDialog();
        assertTrue(MyGameScreens.texts(stopping.getWindow().getDecorView()).contains("工具停止中,请稍后"));
        Jobs.idleUntil("the stop", () -> MyGameScreens.texts(header).contains("辅助工具停止"));
        assertFalse(stopping.isShowing());
        assertTrue(MyGameScreens.texts(log).contains("工具「日常任务」已停止"));
        // After the stop, the same button no longer stops the tool and reads 工具设置.
        assertEquals("工具设置", MyGameScreens.text(detail, R.id.tv_setting));
    }

    @Test
    public void detailStopsWatchingOnStopAndAsksAgainOnResume() {
        MainActivity main = MyGameScreens.loginWithTabs();
        IntentUtil.toToolDetailActivity(main, 1, false, false);
        // Built with an ActivityController from the started intent, not with MyGameScreens.open,
        // so the test can pause, stop, restart and resume the detail itself.
        ActivityController<ToolDetailActivity> screen = Robolectric.buildActivity(ToolDetailActivity.class,
                Jobs.nextStarted(ToolDetailActivity.class)).setup();
        // The header being shown means the detail has loaded its tab before it is stopped.
        Jobs.idleUntil("the tab's detail", () -> screen.get().findViewById(R.id.tool_detail_headerview).isShown());
        screen.pause().stop();
        // the main screen closes the tab on the PC meanwhile
        EventBus.getDefault().post(new Event.CloseSingleTabEvent(1));
        SuperRecyclerView tabs = (SuperRecyclerView) main.findViewById(R.id.rv_main);
        // Main's tab list has two rows once tab 1 is closed, which proves the event was handled
        // before the detail is checked.
        Jobs.idleUntil("the tab closed", () -> tabs.getAdapter().getItemCount() == 2);
        // A further 1000 ms of clock time passes, and the stopped detail must still not finish
        // while it is not visible.
        Jobs.advance(1000);
        assertFalse(screen.get().isFinishing());

        // Back in the foreground, the detail must find its tab gone, finish itself and show the
        // toast.
        screen.restart().resume();
        Jobs.idleUntil("the detail closed", () -> screen.get().isFinishing());
        assertEquals("电脑已关闭了该游戏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsRefreshChangeAndRestartTheTool() throws Exception {
        MainActivity main = MyGameScreens.loginWithTabs();
        IntentUtil.toToolDetailActivity(main, 3, false, false);
        ToolDetailActivity detail = MyGameScreens.open(ToolDetailActivity.class);
        // the tool and mode lists bring this one screen back (onNewIntent), so one tap acts once
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                detail.getPackageManager().getActivityInfo(detail.getComponentName(), 0).launchMode);
        View header = detail.findViewById(R.id.tool_detail_headerview);
        View log = detail.findViewById(R.id.rv_tool_detail);
        // Tab 3's tool is stopped, so the settings entries below act on a stopped tool.
        Jobs.idleUntil("the tab's detail", () -> MyGameScreens.texts(header).contains("辅助工具停止"));

        // Each MyGameScreens.setting call acts on the settings entry with that view id, in this
        // order: refresh page, tool list, restart.
        MyGameScreens.setting(detail, R.id.tv_refresh_page);
        Jobs.idleUntil("the refresh", () -> MyGameScreens.texts(log).contains(":页面刷新成功"));
        MyGameScreens.setting(detail, R.id.tv_tool_setting);
        // The tool list gets the tab's GameInfo as the Parcelable extra gameInfo, and it names the
        // tab's tool 自动挂机.
        assertEquals("自动挂机", ((GameInfo) Jobs.nextStarted(GameToolListActivity.class)
                .getParcelableExtra("gameInfo")).Tool.ToolName);
        MyGameScreens.setting(detail, R.id.tv_restart_tool);
        Jobs.idleUntil("the tool running", () -> MyGameScreens.texts(header).contains("辅助工具正常运行"));
        assertTrue(MyGameScreens.texts(log).contains("工具「自动挂机」已启动"));
    }

    @Test
    public void aVipToolEndsInTheVipOnlyMessage() {
        MainActivity main = MyGameScreens.loginWithTabs();
        // Opens the mode list for tab 3. The first mode row is chosen and tv_start_tool starts the
        // tool, which brings up the detail screen.
        ModelListActivity modes = MyGameScreens.openModes(main, 3, "仙域无双", "xywsh", "副本连刷",
                "8138C75843F426EB9BB1C375C785DF4E");
        MyGameScreens.row(modes.findViewById(R.id.rv_model), 0).performClick();
        modes.findViewById(R.id.tv_start_tool).performClick();
        ToolDetailActivity detail = MyGameScreens.open(ToolDetailActivity.class);
        // The VIP-only toast is awaited rather than asserted at once, because it follows the start
        // request; after it, the header must still show the tool stopped.
        Jobs.idleUntil("the VIP message",
                () -> "当前为VIP专享脚本,请充值后使用".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MyGameScreens.texts(detail.findViewById(R.id.tool_detail_headerview)).contains("辅助工具停止"));
    }

    @Test
    public void aLogImageOpensZoomed() {
        MainActivity main = MyGameScreens.loginWithTabs();
        IntentUtil.toToolDetailActivity(main, 1, false, true);
        ToolDetailActivity detail = MyGameScreens.open(ToolDetailActivity.class);
        View log = detail.findViewById(R.id.rv_tool_detail);
        // count(log) > 1 is checked first, so that row(log, 1), the second row, exists before its
        // iv_log is read.
        Jobs.idleUntil("the log image", () -> MyGameScreens.count(log) > 1 && MyGameScreens.row(log, 1).findViewById(R.id.iv_log).isShown());
        MyGameScreens.row(log, 1).findViewById(R.id.iv_log).performClick();
        // The tap must start ZoomableImgActivity with a url extra under servers.getBaseUrl(); the
        // screen is then built from that same intent.
        Intent zoom = Jobs.nextStarted(ZoomableImgActivity.class);
        assertTrue(zoom.getStringExtra("url").startsWith(servers.getBaseUrl()));
        ZoomableImgActivity image = Robolectric.buildActivity(ZoomableImgActivity.class, zoom).setup().get();
        // The placeholder is a BitmapDrawable; Glide's image is not (a TransitionDrawable as it fades in).
        ImageView zoomed = (ImageView) image.findViewById(R.id.iv_zoom);
        Jobs.idleUntil("the image", () -> !(zoomed.getDrawable() instanceof BitmapDrawable));
    }
}
