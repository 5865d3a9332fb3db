/*
 * Gives MainJobsTest its Android-facing helpers. It builds the logged-in main screen and reads its
 * list through MainPresenter and the RecyclerView. It reaches private fields by reflection to fire
 * a pull-to-refresh, read WebsocketManager's socket, break the relay's connections and call
 * EMClient's connection listeners. Shadows set the network, the process importance and the
 * notification state. The shared heard list is filled by an Ear registered on EventBus in listen,
 * which loggedInWithTabs calls, so tests assert on heard only after that. Reflection failures are
 * rethrown as IllegalStateException.
 */
package com.zalrezo.sszs.function.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.zalrezo.sszs.JobTestCase;
import com.zalrezo.sszs.Jobs;
import com.zalrezo.sszs.R;
import com.zalrezo.sszs.menum.EIMCommandId;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.sszs.tools.login.LoginMagaer;
import com.zalrezo.sszs.tools.util.SendMsgUtil;
import com.zalrezo.sszs.tools.websocket.WebsocketManager;
import com.zalrezo.sszs.tools.websocket.bean.MessgeContentResponseInfo;
import com.zalrezo.sszs.tools.websocket.bean.request.BaseRequestData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.java_websocket.WebSocket;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.server.WebSocketServer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.channels.SocketChannel;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServers;

/** Helpers of MainJobsTest that take or give Android types. */
public final class MainScreen {
    /** Command types of the PC messages the app has taken in since listen(). */
    public static final List<Integer> heard = new CopyOnWriteArrayList<>();

    private MainScreen() {
    }

    /**
     * A new user's main screen listing the three tabs of its PC, all answers in; records what the
     * PC sends from then on.
     */
    public static MainActivity loggedInWithTabs() {
        // Waits for all three tabs before listening, so heard never holds the login's own traffic.
        MainActivity main = Jobs.loginNewUser();
        Jobs.idleUntil("the PC's three tabs", () -> rows(main) == 3);
        listen();
        // The PC answers in order: once it answers a heartbeat, the login's answers are all in.
        SendMsgUtil.sendMsg(EIMCommandId.HeartBeat.getValue());
        Jobs.idleUntil("the PC's heartbeat", () -> heard.contains(EIMCommandId.HeartBeat.getValue()));
        // The extra 300 ms lets the answers still queued be handled before heard is emptied.
        Jobs.advance(300);
        heard.clear();
        return main;
    }

    public static void pressBack(MainActivity main) {
        // Calls onKeyDown directly with a key-down event only; no key-up is sent.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static RecyclerView list(MainActivity main) {
        return main.getRvMain().getRecyclerView();
    }

    public static int rows(MainActivity main) {
        // The adapter's count includes rows that are not laid out, unlike shownRows.
        return list(main).getAdapter().getItemCount();
    }

    /** The list position of the PC's tab with that id, -1 when it is not listed. */
    public static int position(MainActivity main, int id) {
        // A linear scan that reads rows(main) on each pass and returns the first item with a
        // matching id.
        for (int i = 0; i < rows(main); i++) {
            if (((MainPresenter) main.presenter).getItem(i).id == id) {
                return i;
            }
        }
        return -1;
    }

    /** The laid-out view of the row at that position. */
    public static View row(MainActivity main, int position) {
        // Lays the list out first, because without layout findViewHolderForAdapterPosition finds
        // no holder. A position of -1 also finds none and fails.
        return laidOut(main).findViewHolderForAdapterPosition(position).itemView;
    }

    /** How many rows the laid-out list shows. */
    public static int shownRows(MainActivity main) {
        return laidOut(main).getChildCount();
    }

    private static RecyclerView laidOut(MainActivity main) {
        RecyclerView list = list(main);
        // Measures and lays out at exactly 1080 by 1920 px, so children exist without a window;
        // rows that fall below that height are not counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static boolean shown(MainActivity main, int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Pull-to-refresh on the list. */
    public static void pull(MainActivity main) {
        try {
            // Reads the private listener and calls onRefresh on it, which acts as a pull without
            // any touch gesture.
            Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
            field.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) field.get(main.getRvMain().getSwipeToRefresh())).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks, then runs what the click posted (ButterKnife takes no click until then). */
    public static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper, so its effects are visible when click
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View menu(MainActivity main) {
        // The menu's views belong to the fragment placed in fl_sliding_menu.
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_sliding_menu).getView();
    }

    /** The latest dialog, or null when it is not showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null for a dialog that has been dismissed, so tests can tell that nothing is
        // showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static void clickInDialog(int id) {
        // Works only while a dialog is showing, since dialog() returns null otherwise.
        dialog().findViewById(id).performClick();
    }

    /** Sends a command to the user's PC on the relay, as the app's presenters build it. */
    public static void toPc(EIMCommandId command, int id, int status) {
        // Starts from the request that SendMsgUtil builds, then sets the command and places the
        // tab id and status in Data.
        MessgeContentResponseInfo<BaseRequestData> request = SendMsgUtil.initRequestData();
        request.CommandType = command.getValue();
        request.Data.id = id;
        request.Data.Status = status;
        try {
            // The command goes over the app's own relay socket, addressed to the logged-in user's
            // PC by its Easemob user name.
            WebsocketManager.getInstance().sendMsg(SendMsgUtil.getWsMsgContent(request.toJson(), command.getValue(),
                    request.MessageId, LoginMagaer.getInstance().getmUserInfo().pcEasemobUserInfo.EasemobUserName));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The relay socket WebsocketManager holds now (it keeps a closed one until the next connects). */
    public static Object relaySocket() {
        try {
            // Reads the private socket field as a plain Object, for comparison only.
            Field field = WebsocketManager.class.getDeclaredField("mWebSocket");
            field.setAccessible(true);
            return field.get(WebsocketManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The relay's connections break off (a reset, as when the network drops). */
    public static void dropRelay() {
        try {
            // The relay server is held in a private field of JobTestCase.servers.
            Field field = StandInServers.class.getDeclaredField("relay");
            field.setAccessible(true);
            for (WebSocket connection : ((WebSocketServer) field.get(JobTestCase.servers)).getConnections()) {
                SocketChannel channel = (SocketChannel) ((WebSocketImpl) connection).getChannel();
                // SO_LINGER at 0 makes close reset the connection rather than end it in order, so
                // the app sees an abrupt drop.
                channel.socket().setSoLinger(true, 0);
                channel.close();
                // The socket is let go when its selector next wakes.
                ((WebSocketImpl) connection).getSelectionKey().selector().wakeup();
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Easemob tells the app's connection listeners that the connection is lost with that code. */
    public static void hxDisconnected(int code) {
        try {
            // Calls onDisconnected on every listener registered with EMClient, the same way a real
            // connection loss would.
            Field field = EMClient.class.getDeclaredField("connectionListeners");
            field.setAccessible(true);
            for (Object listener : (List<?>) field.get(EMClient.getInstance())) {
                ((EMConnectionListener) listener).onDisconnected(code);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The active network is now a connected one of that ConnectivityManager type, or none for -1. */
    public static void network(int type) {
        // -1 or any negative type clears the active network; any other type gives a connected,
        // available NetworkInfo with subtype 0.
        shadowOf((ConnectivityManager) Jobs.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                        NetworkInfo.State.CONNECTED));
    }

    /** The system now counts the app's process as in the background. */
    public static void toBackground() {
        // Reports a single process, named after the app's package, with background importance.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = Jobs.app().getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        ActivityManager manager = (ActivityManager) Jobs.app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Collections.singletonList(process));
    }

    public static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) Jobs.app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Starts recording the PC messages the app takes in. */
    public static void listen() {
        // Each call registers another Ear, so calling listen twice would record every command
        // twice.
        heard.clear();
        EventBus.getDefault().register(new MainScreen.Ear());
    }

    public static class Ear {
        @Subscribe
        public void onMsg(Event.IMMsgEvent event) {
            // Records only the command type of each incoming message, in the order the events
            // arrive.
            heard.add(event.msgInfo.CommandType);
        }
    }
}
