/*
 * Drives the main screen through Robolectric against the relay and PC that JobTestCase provides.
 * Each test starts from MainScreen.loggedInWithTabs, or from Jobs.loginNewUser when it needs no
 * tabs, then sends commands, clicks, events or clock advances, and waits on Jobs.idleUntil. The
 * shared MainScreen.heard list records which PC commands the app took in, and loggedInWithTabs
 * empties it, so each test asserts only on what its own steps caused. Timing tests move the clock
 * with Jobs.advance by amounts that fall just under and just over a threshold.
 * assertPcPushesNoList is the common check that the PC sends no list updates on its own.
 */
package com.zalrezo.sszs.function.main;

import static com.zalrezo.sszs.function.main.MainScreen.click;
import static com.zalrezo.sszs.function.main.MainScreen.dialog;
import static com.zalrezo.sszs.function.main.MainScreen.heard;
import static com.zalrezo.sszs.function.main.MainScreen.menu;
import static com.zalrezo.sszs.function.main.MainScreen.rows;
import static com.zalrezo.sszs.function.main.MainScreen.shown;
import static com.zalrezo.sszs.function.main.MainScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;

import com.hyphenate.chat.EMClient;
import com.zalrezo.sszs.JobTestCase;
import com.zalrezo.sszs.Jobs;
import com.zalrezo.sszs.R;
import com.zalrezo.sszs.function.login.LoginActivity;
import com.zalrezo.sszs.function.message.MessageListActivity;
import com.zalrezo.sszs.function.notification.NotificationActivity;
import com.zalrezo.sszs.function.tool.ToolDetailActivity;
import com.zalrezo.sszs.menum.EIMCommandId;
import com.zalrezo.sszs.menum.EIMStatus;
import com.zalrezo.sszs.service.HeartBeatService;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.sszs.tools.login.LoginMagaer;
import com.zalrezo.sszs.tools.util.HeartBeatManager;
import com.zalrezo.sszs.tools.util.SendMsgUtil;
import com.zalrezo.sszs.tools.websocket.WebsocketManager;
import com.zalrezo.sszs.widget.dialog.CloseTabDialog;
import com.zalrezo.sszs.widget.dialog.NotifyPermissionDialog;
import com.zalrezo.sszs.widget.dialog.RestartConfirDialog;
import com.zalrezo.sszs.widget.dialog.RestartPCWaitDialog;
import com.zalrezo.sszs.widget.dialog.WaitDialog;
import com.zalrezo.sszs.widget.dialog.WaitDialogWithTitle;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The main screen and the control of the PC (issue 9). */
public class MainJobsTest extends JobTestCase {

    @Test
    public void pcTabsFillTheListAndRefreshAsksAgain() {
        // Starts from the shared fixture: the PC's tabs with ids 1, 2 and 3, all listed and with
        // every answer already in.
        MainActivity main = MainScreen.loggedInWithTabs();
        // Rows are looked up by tab id through position, so the test does not depend on the order
        // of the list.
        View first = MainScreen.row(main, MainScreen.position(main, 1));
        assertEquals("仙域无双", text(first, R.id.tv_name));
        assertEquals("角色名：剑心", text(first, R.id.tv_role_name));
        assertEquals("等级：58", text(first, R.id.tv_level));
        assertEquals("游戏页面正常", text(first, R.id.tv_game_status));
        assertEquals("辅助工具正常运行", text(first, R.id.tv_tool_status));
        View third = MainScreen.row(main, MainScreen.position(main, 3));
        assertEquals("游戏已掉线", text(third, R.id.tv_game_status));
        assertEquals("辅助工具停止", text(third, R.id.tv_tool_status));

        // The PC stops pushing, then closes tab 2 unseen: only asking again shows that.
        MainScreen.toPc(EIMCommandId.ToolList, 0, EIMStatus.Stop.getValue());
        // The helper closes tab 2 on the PC, and no list update comes back, so the screen still
        // shows three rows that are out of date.
        assertPcPushesNoList();
        assertEquals(3, rows(main));
        // Only an explicit refresh fetches the list again, which brings it down to the two
        // remaining tabs.
        click(main.getToolbar(), R.id.ib_refresh);
        Jobs.idleUntil("the tabs asked again", () -> rows(main) == 2);

        // Tab 3 has moved from position 2 to position 1, and position still finds it by id; the
        // default of 0 in getIntExtra makes a missing extra fail the check.
        MainScreen.row(main, MainScreen.position(main, 3)).performClick();
        assertEquals(3, Jobs.nextStarted(ToolDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void pullWithNoAnswerIn17sShowsErrorViewWhoseRetryAsksAgain() {
        MainActivity main = MainScreen.loggedInWithTabs();
        // With the socket closed, the pull's request can get no answer, so only the timeout can
        // end the wait.
        WebsocketManager.getInstance().connectClose();
        MainScreen.pull(main);
        assertTrue(dialog() instanceof WaitDialog);
        // These two advances put the check on each side of 17 s: no error view at 16.9 s, and the
        // error view at 17.1 s.
        Jobs.advance(16900);
        assertFalse(shown(main, R.id.net_err_view));
        Jobs.advance(200);
        assertTrue(shown(main, R.id.net_err_view));

        // WebsocketManager keeps the closed socket until a new one connects, so a change in this
        // field shows that it has reconnected.
        Object closed = MainScreen.relaySocket();
        WebsocketManager.getInstance().connectOpen();
        Jobs.idleUntil("the relay again", () -> MainScreen.relaySocket() != closed);
        // The retry is clicked only after the reconnect, so its request can reach the PC and the
        // three rows come back.
        click(main.getNetErrView(), R.id.net_err_retry);
        Jobs.idleUntil("the tabs again", () -> rows(main) == 3);
        assertFalse(shown(main, R.id.net_err_view));
    }

    @Test
    public void wifiOnlyOffWifiStopsTheList() {
        MainActivity main = MainScreen.loggedInWithTabs();
        // Puts the device on a connected mobile network, so the wifi-only setting applies.
        MainScreen.network(ConnectivityManager.TYPE_MOBILE);
        // Turns wifi-only on. The setting starts off, as the settings test shows when one click
        // leaves it checked.
        click(menu(main), R.id.wifi_on_off);
        click(main.getToolbar(), R.id.ib_refresh);
        assertEquals("仅在Wifi情况下使用", ShadowToast.getTextOfLatestToast());
        assertPcPushesNoList();
        // The refresh blocked by wifi-only leaves the list empty, not stale.
        assertEquals(0, rows(main));
    }

    @Test
    public void closeTabRemovesItsRow() {
        MainActivity main = MainScreen.loggedInWithTabs();
        // Clicks the close button inside tab 2's row, which asks for confirmation first.
        click(MainScreen.row(main, MainScreen.position(main, 2)), R.id.ib_close);
        assertTrue(dialog() instanceof CloseTabDialog);
        MainScreen.clickInDialog(R.id.tv_confir);
        Jobs.idleUntil("tab 2 gone", () -> rows(main) == 2);
        // A position of -1 means no presenter item has id 2 any more.
        assertEquals(-1, MainScreen.position(main, 2));
    }

    @Test
    public void restartPcWaitsThenListsAgain() {
        MainActivity main = MainScreen.loggedInWithTabs();
        // The restart entry sits in the drawer, so the click is made on the drawer layout.
        click(main.findViewById(R.id.drawer_layout), R.id.nav_restart);
        assertTrue(dialog() instanceof RestartConfirDialog);
        MainScreen.clickInDialog(R.id.tv_confir);
        assertTrue(dialog() instanceof RestartPCWaitDialog);
        // Waits for three things at once: the PC's login answer, the three rows back, and no
        // dialog still showing. The wait dialog closes only once the list is in again.
        Jobs.idleUntil("the PC restarted and listed its tabs", () -> heard.contains(EIMCommandId.PCLoginSuccess.getValue())
                && rows(main) == 3 && dialog() == null);
        assertTrue(heard.contains(EIMCommandId.RestartPCApplication.getValue()));
    }

    @Test
    public void threeMinutePeriodEmptiesTheShownListAndAsksAgain() {
        MainActivity main = MainScreen.loggedInWithTabs();
        // shownRows counts the laid-out child views, so it shows what is on screen rather than
        // what the adapter holds.
        assertEquals(3, MainScreen.shownRows(main));
        EventBus.getDefault().post(new Event.ThreeMinutePeriodEvent());
        // Checked straight after the post with no idling, so the list must be emptied while the
        // event is being posted.
        assertEquals(0, MainScreen.shownRows(main));
        Jobs.idleUntil("the tabs again", () -> MainScreen.shownRows(main) == 3);
    }

    /** A wait dialog closed through its own dismiss takes its timeout along, so the next one waits its whole time. */
    @Test
    public void waitDialogsClosedDirectlyLeaveTheNextOneItsWholeWait() {
        MainActivity main = MainScreen.loggedInWithTabs();
        // The first pair is opened and closed at once through dismiss.
        RestartPCWaitDialog.showDialog(main, "软件重启中,请稍后").dismiss();
        WaitDialogWithTitle.showDialog(main, "").dismiss();
        // Ten seconds give any timeout left over from the first pair the time to fire.
        Jobs.advance(10000);
        WaitDialogWithTitle title = WaitDialogWithTitle.showDialog(main, "");
        RestartPCWaitDialog restart = RestartPCWaitDialog.showDialog(main, "软件重启中,请稍后");
        // The title dialog is still showing 8 s after it opened, and the restart dialog 26 s after
        // it opened. A leftover timer from the first pair would have closed them early.
        Jobs.advance(8000);
        assertTrue(title.isShowing());
        Jobs.advance(18000);
        assertTrue(restart.isShowing());
    }

    @Test
    public void turnPcOffClosesMain() {
        MainActivity main = MainScreen.loggedInWithTabs();
        // The turn-off entry is in the sliding menu, and it confirms through a plain AlertDialog,
        // so ShadowAlertDialog can find it and press its positive button.
        click(menu(main), R.id.tv_remote_turn_off);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Passes only when the PC has reported that it quit and the main activity is finishing.
        Jobs.idleUntil("the PC off and main closed", () -> heard.contains(EIMCommandId.PCQuit.getValue()) && main.isFinishing());
    }

    @Test
    public void pcQuitClearsListAndShowsErrorView() {
        MainActivity main = MainScreen.loggedInWithTabs();
        // PowerOff is sent to the PC, and the PC answers with PCQuit, which the app must handle by
        // clearing the list.
        SendMsgUtil.sendMsg(EIMCommandId.PowerOff.getValue());
        Jobs.idleUntil("PCQuit", () -> heard.contains(EIMCommandId.PCQuit.getValue()));
        assertEquals(0, rows(main));
        assertTrue(shown(main, R.id.net_err_view));
    }

    @Test
    public void noPcHeartBeatFor163sShowsErrorView() {
        MainActivity main = MainScreen.loggedInWithTabs();
        // A heartbeat answered here sets the point from which the 163 s are counted.
        SendMsgUtil.sendMsg(EIMCommandId.HeartBeat.getValue());
        Jobs.idleUntil("the PC's heartbeat", () -> heard.contains(EIMCommandId.HeartBeat.getValue()));
        // With the socket closed, no further heartbeat can arrive.
        WebsocketManager.getInstance().connectClose();
        // The advances of 162 s and then 1 s put the check on each side of the 163 s limit.
        Jobs.advance(162000);
        assertFalse(shown(main, R.id.net_err_view));
        Jobs.advance(1000);
        assertTrue(shown(main, R.id.net_err_view));
    }

    @Test
    public void mainStartsTheHeartBeatToThePc() throws Exception {
        MainScreen.loggedInWithTabs();
        // The main screen has started HeartBeatService; its intent is reused below to run the
        // service by hand.
        Intent started = shadowOf(Jobs.app()).getNextStartedService();
        assertEquals(HeartBeatService.class.getName(), started.getComponent().getClassName());
        heard.clear();
        // The first beat is the fourth one, which also asks for the list.
        Field count = HeartBeatManager.class.getDeclaredField("heatBeatCount");
        count.setAccessible(true);
        // Reflection sets the private counter to 3 so that the next beat counts as the fourth.
        count.setInt(HeartBeatManager.getInstance(), 3);
        // Creates the service and delivers one start command, which sends that beat.
        Robolectric.buildService(HeartBeatService.class, started).create().startCommand(0, 1);
        Jobs.idleUntil("the PC answers the heartbeat and lists the tabs", () -> heard.contains(EIMCommandId.HeartBeat.getValue())
                && heard.contains(EIMCommandId.UpdateToolList.getValue()));
    }

    @Test
    public void inBackgroundStateChangesNotifyAndTapOpensMain() {
        MainActivity main = MainScreen.loggedInWithTabs();
        // Only a process counted as in the background gets notifications for PC changes.
        MainScreen.toBackground();
        MainScreen.toPc(EIMCommandId.ControlTool, 1, EIMStatus.Stop.getValue());
        Jobs.idleUntil("a notification", () -> MainScreen.notifications().size() == 1);
        Notification notification = MainScreen.notifications().getAllNotifications().get(0);
        // The notification text joins the tab's name and its new state, and the row is updated as
        // well.
        assertEquals("仙域无双辅助工具停止运行", shadowOf(notification).getContentText().toString());
        assertEquals("辅助工具停止", text(MainScreen.row(main, MainScreen.position(main, 1)), R.id.tv_tool_status));

        MainScreen.toPc(EIMCommandId.CloseSingleTab, 2, EIMStatus.Start.getValue());
        // Waits on notification 0, whose text becomes the closed tab's name with its closed state;
        // the count of notifications is not checked.
        Jobs.idleUntil("the tab-closed notification", () -> "龙城霸业  游戏已关闭".equals(
                shadowOf(MainScreen.notifications().getNotification(0)).getContentText().toString()));

        // The first notification's PendingIntent opens NotificationActivity, and running that
        // activity in turn starts MainActivity.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(NotificationActivity.class, tap).setup();
        Jobs.nextStarted(MainActivity.class);
    }

    @Test
    public void settingsAreKeptAndNotificationsOffAsksPermission() {
        // Notifications are disabled before login, so the new user's main screen asks for the
        // permission.
        shadowOf((NotificationManager) Jobs.app().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        MainActivity main = Jobs.loginNewUser();
        assertTrue(dialog() instanceof NotifyPermissionDialog);
        MainScreen.clickInDialog(R.id.tv_confir);
        // Confirming the dialog opens the system's details page for the app.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(Jobs.app()).getNextStartedActivity().getAction());

        click(menu(main), R.id.wifi_on_off);
        click(menu(main), R.id.notification_on_off);
        // A new MainActivity reads the stored settings: wifi-only is now on and notifications are
        // now off, the opposite of how they started.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((CheckBox) menu(again).findViewById(R.id.wifi_on_off)).isChecked());
        assertFalse(((CheckBox) menu(again).findViewById(R.id.notification_on_off)).isChecked());
    }

    @Test
    public void logoutOpensLoginLoggedOut() {
        MainActivity main = MainScreen.loggedInWithTabs();
        // Logging out must log out both the app's own session and the Easemob client, and finish
        // main.
        click(menu(main), R.id.rl_logout);
        Jobs.nextStarted(LoginActivity.class);
        assertFalse(LoginMagaer.getInstance().isLogin());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertTrue(main.isFinishing());
    }

    @Test
    public void twoBackPressesWithin3sLeave() {
        MainActivity main = MainScreen.loggedInWithTabs();
        // The first press only shows the hint toast.
        MainScreen.pressBack(main);
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        // The second press comes 2.9 s after the first, inside the 3 s window. The extra second
        // lets the finish take effect.
        Jobs.advance(2900);
        MainScreen.pressBack(main);
        Jobs.advance(1000);
        assertTrue(main.isFinishing());
        // Leaving also stops the PC from pushing the list.
        assertPcPushesNoList();
    }

    @Test
    public void signedInElsewhereOpensLoginLoggedOut() {
        MainActivity main = MainScreen.loggedInWithTabs();
        // Passes the disconnect code that the test's name ties to a sign-in on another device.
        MainScreen.hxDisconnected(206);
        Intent login = Jobs.nextStarted(LoginActivity.class);
        // The login screen is started with FLAG_ACTIVITY_CLEAR_TASK, so no older activity is left
        // under it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("您的账号在另外一个设备登录", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginMagaer.getInstance().isLogin());
        assertTrue(main.isFinishing());
    }

    @Test
    public void titleOpensMessageList() {
        MainActivity main = Jobs.loginNewUser();
        // The title in the toolbar works without any tabs listed.
        click(main.getToolbar(), R.id.tv_title);
        Jobs.nextStarted(MessageListActivity.class);
    }

    @Test
    public void droppedRelayConnectsAgain() {
        MainActivity main = MainScreen.loggedInWithTabs();
        // Keeps the old socket so the test can tell when a new one replaces it.
        Object dropped = MainScreen.relaySocket();
        MainScreen.dropRelay();
        Jobs.idleUntil("the relay again", () -> MainScreen.relaySocket() != dropped);
        // A refresh over the new connection has to bring back all three tabs.
        click(main.getToolbar(), R.id.ib_refresh);
        Jobs.idleUntil("the tabs again", () -> rows(main) == 3);
    }

    /** Rules the jobs rest on: a PCQuit while the app's restart is on leaves the screen alone. */
    @Test
    public void pcQuitDuringTheAppsRestartShowsNoErrorView() {
        MainActivity main = MainScreen.loggedInWithTabs();
        click(main.findViewById(R.id.drawer_layout), R.id.nav_restart);
        // Confirming the restart shows its wait dialog, and that marks the app's restart as under
        // way.
        MainScreen.clickInDialog(R.id.tv_confir);
        SendMsgUtil.sendMsg(EIMCommandId.PowerOff.getValue());
        Jobs.idleUntil("PCQuit", () -> heard.contains(EIMCommandId.PCQuit.getValue()));
        // The PCQuit that arrives during the restart leaves the wait dialog up and shows no error
        // view.
        assertFalse(shown(main, R.id.net_err_view));
        assertTrue(dialog() instanceof RestartPCWaitDialog);
    }

    @Test
    public void inForegroundOrWithNotificationsOffNothingIsNotified() {
        MainActivity main = MainScreen.loggedInWithTabs();
        // The app is in the foreground here, so this change must not post a notification.
        MainScreen.toPc(EIMCommandId.ControlTool, 1, EIMStatus.Stop.getValue());
        // Waiting for the row to update makes sure the event has been fully handled before any
        // notification is counted.
        Jobs.idleUntil("the tool stopped", () -> "辅助工具停止".equals(
                text(MainScreen.row(main, MainScreen.position(main, 1)), R.id.tv_tool_status)));
        // Turns notifications off for the second case: closing tab 2.
        click(menu(main), R.id.notification_on_off);
        MainScreen.toPc(EIMCommandId.CloseSingleTab, 2, EIMStatus.Start.getValue());
        Jobs.idleUntil("tab 2 gone", () -> rows(main) == 2);
        // Covers both cases: nothing was notified in the foreground, and nothing with
        // notifications off.
        assertEquals(0, MainScreen.notifications().size());
    }

    @Test
    public void backPressesOver3sApartOnlyHint() {
        MainActivity main = MainScreen.loggedInWithTabs();
        MainScreen.pressBack(main);
        // At 3.1 s apart, the second press counts as a first press again and shows only the hint.
        Jobs.advance(3100);
        MainScreen.pressBack(main);
        Jobs.advance(1000);
        assertFalse(main.isFinishing());
    }

    @Test
    public void refreshWithoutNetworkOnlySaysSo() {
        MainActivity main = MainScreen.loggedInWithTabs();
        // -1 removes the active network altogether.
        MainScreen.network(-1);
        click(main.getToolbar(), R.id.ib_refresh);
        assertEquals("网络异常,请检查网络!", ShadowToast.getTextOfLatestToast());
        // The refresh is refused before anything is sent, so the three rows stay.
        assertEquals(3, rows(main));
    }

    /** The PC no longer pushes list changes: closing tab 2 sends none before the heartbeat's answer. */
    private static void assertPcPushesNoList() {
        // The PC answers in order, so once the heartbeat's answer is heard, any list update caused
        // by closing the tab would already have arrived. The 500 ms leave a further margin.
        MainScreen.toPc(EIMCommandId.CloseSingleTab, 2, EIMStatus.Start.getValue());
        SendMsgUtil.sendMsg(EIMCommandId.HeartBeat.getValue());
        Jobs.idleUntil("the PC's heartbeat", () -> heard.contains(EIMCommandId.HeartBeat.getValue()));
        Jobs.advance(500);
        assertFalse(heard.contains(EIMCommandId.UpdateToolList.getValue()));
    }
}
