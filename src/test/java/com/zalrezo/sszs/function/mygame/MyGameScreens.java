/*
 * Gives the My games and tool tests their Android-facing helpers. open pairs Jobs.nextStarted with
 * Robolectric's buildActivity, so a screen is built only from the intent the app actually started.
 * row and page force the layout or page creation that Robolectric would not do on its own, and
 * count, text, texts and suggestions then read what is shown. saveAccount and loginWithTabs set up
 * backend and login state before a test clicks anything. View parameters are cast inside each
 * helper, so passing the wrong view type fails with ClassCastException.
 */
package com.zalrezo.sszs.function.mygame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.wrbug.editspinner.EditSpinner;
import com.zalrezo.sszs.Jobs;
import com.zalrezo.sszs.R;
import com.zalrezo.sszs.bean.request.BaseRequestInfo;
import com.zalrezo.sszs.bean.request.UploadGameRequestInfo;
import com.zalrezo.sszs.bean.response.GameDetailInfo;
import com.zalrezo.sszs.bean.response.GameInfo;
import com.zalrezo.sszs.bean.response.ToolInfo;
import com.zalrezo.sszs.function.main.MainActivity;
import com.zalrezo.sszs.tools.http.ApiService;
import com.zalrezo.sszs.tools.http.HttpDomainHelp;
import com.zalrezo.sszs.tools.http.LoadApiServiceHelp;
import com.zalrezo.sszs.tools.login.LoginMagaer;
import com.zalrezo.sszs.tools.util.IntentUtil;
import com.zalrezo.sszs.widget.dialog.SettingDialog2;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** Helpers of the My games and tool job tests that take or give Android types (see JobTestCase). */
public final class MyGameScreens {
    private MyGameScreens() {
    }

    public static String text(Activity activity, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if the id is not found.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Builds the next activity of that type the app starts. */
    public static <T extends Activity> T open(Class<T> type) {
        // nextStarted takes the next queued start of this type. setup() runs the activity through
        // create, start and resume, so its views exist on return.
        return Robolectric.buildActivity(type, Jobs.nextStarted(type)).setup().get();
    }

    /** Opens the mode list of a tool for the tab, as the tool list does, and waits for the modes. */
    public static ModelListActivity openModes(Activity from, int tabId, String game, String sign,
                                              String tool, String toolMd5) {
        // Only the fields the mode list reads are filled: tab, game name, game sign, tool name and
        // the tool's TIDMd5.
        GameInfo info = new GameInfo();
        info.tabId = tabId;
        info.GameName = game;
        info.Game = new GameDetailInfo();
        info.Game.GameSign = sign;
        info.Tool = new ToolInfo();
        info.Tool.ToolName = tool;
        info.Tool.TIDMd5 = toolMd5;
        IntentUtil.toModelListActivity(from, info);
        ModelListActivity modes = open(ModelListActivity.class);
        // Waits for exactly one mode, so callers must name a tool that has one mode.
        Jobs.idleUntil("the modes", () -> count(modes.findViewById(R.id.rv_model)) == 1);
        return modes;
    }

    /** Fills the add-account form once the backend's groups are in (they set the group field). */
    public static void fill(Activity add, String name, String account, String url, String group) {
        EditSpinner groupField = (EditSpinner) add.findViewById(R.id.et_spinner_group);
        // The group reply sets the group field. Typing before the hint appears could let that late
        // reply overwrite the group entered below.
        Jobs.idleUntil("the groups", () -> groupField.getEditText().getHint() != null);
        ((EditText) add.findViewById(R.id.et_game_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_game_account)).setText(account);
        ((EditText) add.findViewById(R.id.et_game_password)).setText("pw");
        ((EditSpinner) add.findViewById(R.id.et_spinner_taburl)).getEditText().setText(url);
        groupField.getEditText().setText(group);
    }

    /** The row of a list at that adapter position, laid out first like on screen. */
    public static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // Without a measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null. The exact size of 1080 by 4000
        // pixels gives room for many rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        // A position with no bound holder, such as one past the end or below the 4000 pixels,
        // gives null here, and reading itemView then throws NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The account list of a page of My games, shown first like a swipe; null before it exists. */
    public static View page(View pager, int index) {
        ViewPager viewPager = (ViewPager) pager;
        // Returns null when the adapter is missing or too short. For example, with 2 pages and
        // index 2 the result is null, and count of null is 0.
        if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= index) {
            return null;
        }
        // Making the page current is what makes ViewPager create its fragment, as a swipe would.
        viewPager.setCurrentItem(index);
        // instantiateItem hands back the fragment already made for that index. Its view stays null
        // until the fragment has created it, so the method returns null until then.
        View page = ((Fragment) viewPager.getAdapter().instantiateItem(viewPager, index)).getView();
        return page == null ? null : page.findViewById(R.id.rv_my_game);
    }

    /** How many activities of that type the app started that no test took yet (taking them all). */
    public static int started(Class<? extends Activity> type) {
        int count = 0;
        // Each getNextStartedActivity call removes one intent, so the queue is empty afterwards.
        // For example, queued ToolDetail, Login, ToolDetail gives 2 for ToolDetailActivity.
        for (Intent intent; (intent = shadowOf(Jobs.app()).getNextStartedActivity()) != null; ) {
            // Intents without a component, which are implicit starts, never match.
            count += intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName()) ? 1 : 0;
        }
        return count;
    }

    public static int count(View list) {
        // A null list, such as a page not made yet, counts as 0 so that waits can poll before the
        // view exists.
        RecyclerView.Adapter adapter = list == null ? null : ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Saves a game account of the logged-in user on the stand-in backend (as the add screen does). */
    public static void saveAccount(String id, String name, String url, String account, String group) {
        // Mirrors what the add screen sends. The group's id is its name, it is marked as new, and
        // it is set as the default group.
        UploadGameRequestInfo info = new UploadGameRequestInfo();
        info.Token = LoginMagaer.getInstance().getmUserInfo().Token;
        info.ID = id;
        info.GameName = name;
        info.PlatformName = name;
        info.PlatformUrl = url;
        info.UserAccount = account;
        info.UserPwd = "pwd";
        info.Description = "";
        info.GroupId = group;
        info.GroupName = group;
        info.isNewGroup = 1;
        info.isDefault = 1;
        // Builds its own ApiService on API_BASE_URL rather than going through a screen.
        ApiService api = LoadApiServiceHelp.getUrlRetrofit(HttpDomainHelp.API_BASE_URL).create(ApiService.class);
        try {
            // toBlocking().first() waits on the calling thread for the single reply. Any failure
            // becomes an IllegalStateException, which fails the calling test.
            api.uploadUserAccountBox(new BaseRequestInfo().toMapPrames(info)).toBlocking().first();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The suggestions of an EditSpinner's drop-down. */
    public static String suggestions(View spinner) {
        try {
            // EditSpinner exposes no getter for its drop-down, so its private field "adapter" is
            // read by reflection.
            Field field = EditSpinner.class.getDeclaredField("adapter");
            field.setAccessible(true);
            ArrayAdapter<?> adapter = (ArrayAdapter<?>) field.get(spinner);
            StringBuilder all = new StringBuilder();
            // Each entry is followed by "|". For example, items 主力号 and 小号 give "主力号|小号|", and an
            // empty drop-down gives "".
            for (int i = 0; i < adapter.getCount(); i++) {
                all.append(adapter.getItem(i)).append('|');
            }
            return all.toString();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs a new user in and waits for the PC's tabs on the main screen. */
    public static MainActivity loginWithTabs() {
        MainActivity main = Jobs.loginNewUser();
        SuperRecyclerView list = (SuperRecyclerView) main.findViewById(R.id.rv_main);
        // Three or more rows in rv_main means the PC's tabs have been loaded for this user.
        Jobs.idleUntil("the PC's tabs", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        return main;
    }

    /** Opens the settings dialog of the tool detail screen and picks one of its entries. */
    public static void setting(Activity detail, int entry) {
        detail.findViewById(R.id.tv_setting).performClick();
        // Fails the test if the setting button opened any other dialog before the entry is
        // clicked.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SettingDialog2);
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
    }

    /** All texts shown in a view tree, joined by "|". */
    public static String texts(View view) {
        if (view instanceof TextView) {
            // TextView subclasses such as Button and EditText end the recursion here. Their own
            // text is taken and their children are not read.
            return ((TextView) view).getText() + "|";
        }
        if (view instanceof RecyclerView) {
            // Lays the list out so its rows exist as children. The returned row is not used, but
            // the list must have a bound row at position 0 or this throws.
            row(view, 0);
        }
        StringBuilder all = new StringBuilder();
        // Children are read depth first, in child order. For example, a tool row gives "野外打宝|免费|".
        // Other leaf views add nothing.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
