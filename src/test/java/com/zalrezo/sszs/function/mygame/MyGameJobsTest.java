/*
 * Drives the game-account and tool screens end to end under Robolectric. Each test logs a new user
 * in with MyGameScreens.loginWithTabs, may seed accounts on the backend with saveAccount, then
 * clicks through MainActivity, AddGameAccountActivity, MyGameActivity, ToolDetailActivity,
 * GameToolListActivity and ModelListActivity. A click only queues an intent, so every step takes
 * that intent with Jobs.nextStarted (usually through MyGameScreens.open) before the next screen
 * exists. Backend replies are awaited with Jobs.idleUntil conditions, and Jobs.advance is used
 * where only a looper turn is needed. Within a test, the steps share the logged-in user's token
 * and the accounts and groups the backend has stored.
 */
package com.zalrezo.sszs.function.mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.wrbug.editspinner.EditSpinner;
import com.zalrezo.sszs.JobTestCase;
import com.zalrezo.sszs.Jobs;
import com.zalrezo.sszs.R;
import com.zalrezo.sszs.bean.response.GameDetailInfo;
import com.zalrezo.sszs.bean.response.GameInfo;
import com.zalrezo.sszs.function.login.LoginActivity;
import com.zalrezo.sszs.function.main.MainActivity;
import com.zalrezo.sszs.function.tool.ToolDetailActivity;
import com.zalrezo.sszs.tools.login.LoginMagaer;
import com.zalrezo.sszs.tools.util.IntentUtil;
import com.zalrezo.sszs.ui.adapter.GemeToolAdapter;
import com.zalrezo.sszs.widget.dialog.OpenMyGameFailedTipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My games, game accounts, tools and modes (issue 10). */
public class MyGameJobsTest extends JobTestCase {

    /**
     * Checks that the add screen suggests the backend's groups and the PC's tab URLs, rejects a
     * bad URL and then a missing account, and on save clears the form and adds any new group to
     * the suggestions and the My games tabs.
     */
    @Test
    public void addGameAccountSuggestsTabsAndGroupsThenSaves() {
        MainActivity main = MyGameScreens.loginWithTabs();
        // Seeds group 小号, so the add screen has one group to offer when it loads.
        MyGameScreens.saveAccount("a1", "仙域无双", "http://xywsh.example.com/play?server=12", "jx", "小号");
        main.findViewById(R.id.nav_add_account).performClick();
        AddGameAccountActivity add = MyGameScreens.open(AddGameAccountActivity.class);
        EditSpinner url = (EditSpinner) add.findViewById(R.id.et_spinner_taburl);
        EditSpinner group = (EditSpinner) add.findViewById(R.id.et_spinner_group);
        // The group field is filled from the backend's reply, so its text turning into the seeded
        // group shows that the groups have arrived.
        Jobs.idleUntil("the groups", () -> "小号".equals(group.getText()));
        assertEquals("小号|", MyGameScreens.suggestions(group));
        // suggestions joins entries with a trailing "|", so each expected tab is written with "|"
        // to match a whole entry. The URLs are only checked for containment, not for order.
        for (String tab : new String[]{"xywsh.example.com/play?server=12|", "lcby.example.com/s3|",
                "xywsh.example.com/play?server=7|"}) {
            assertTrue(MyGameScreens.suggestions(url).contains("http://" + tab));
        }

        // The wrong-address tip follows the text as it changes, before any save.
        url.getEditText().setText("not a url");
        assertEquals(View.VISIBLE, add.findViewById(R.id.tv_wrong_tip).getVisibility());
        add.findViewById(R.id.tv_save).performClick();
        // ButterKnife takes the next click only once the looper has run
        Jobs.advance(100);
        assertEquals("输入的地址为无效地址", ShadowToast.getTextOfLatestToast());
        // A URL without a scheme passes the address check, so the next save fails on the empty
        // account instead. The URL is checked before the account.
        url.getEditText().setText("lcby.example.com/s9");
        add.findViewById(R.id.tv_save).performClick();
        Jobs.advance(100);
        assertEquals("请输入游戏账号", ShadowToast.getTextOfLatestToast());

        MyGameScreens.fill(add, "龙城霸业", "hero01", "lcby.example.com/s9", "主力号");
        add.findViewById(R.id.tv_save).performClick();
        Jobs.idleUntil("saved", () -> "账号已保存！可继续添加".equals(ShadowToast.getTextOfLatestToast()));
        // After a save the URL and account fields are emptied so another account can be typed. The
        // group field keeps its suggestions.
        assertEquals("", url.getText());
        assertEquals("", ((EditText) add.findViewById(R.id.et_game_account)).getText().toString());
        // The new group is put in front of the existing one: "主力号|小号|".
        assertEquals("主力号|小号|", MyGameScreens.suggestions(group));

        // a second new group gets its own id; a group made on this visit is joined again
        for (String[] save : new String[][]{{"hero02", "挂机号"}, {"hero03", "主力号"}}) {
            // Each save shows the same toast text, so it is reset here; otherwise the wait below
            // would pass on the previous save's toast.
            ShadowToast.reset();
            MyGameScreens.fill(add, "龙城霸业", save[0], "lcby.example.com/s9", save[1]);
            add.findViewById(R.id.tv_save).performClick();
            Jobs.idleUntil("saved", () -> "账号已保存！可继续添加".equals(ShadowToast.getTextOfLatestToast()));
        }
        // 挂机号 is new and goes first. 主力号 is chosen again and does not appear twice.
        assertEquals("挂机号|主力号|小号|", MyGameScreens.suggestions(group));
        main.findViewById(R.id.nav_my_game).performClick();
        MyGameActivity games = MyGameScreens.open(MyGameActivity.class);
        TabLayout tabs = (TabLayout) games.findViewById(R.id.tabLayout);
        View pager = games.findViewById(R.id.viewPager);
        // Page 2 is the third tab. Its list is null until that page is made, and count then gives
        // 0, so the wait simply keeps going.
        Jobs.idleUntil("the groups", () -> MyGameScreens.count(MyGameScreens.page(pager, 2)) == 1);
        // Tabs: 小号 from the seed, 主力号 from hero01 and hero03, 挂机号 from hero02. Hence 2 rows on
        // page 1 and 1 row on page 2.
        assertEquals(3, tabs.getTabCount());
        assertEquals("挂机号", tabs.getTabAt(2).getText().toString());
        assertEquals(2, MyGameScreens.count(MyGameScreens.page(pager, 1)));
    }

    /**
     * Checks that a token the backend does not know sends the user from My games to the login
     * screen.
     */
    @Test
    public void anUnknownTokenSendsMyGamesToLogin() {
        MainActivity main = MyGameScreens.loginWithTabs();
        // Only the client's token is changed. The backend still has the user, but no longer under
        // this token.
        LoginMagaer.getInstance().getmUserInfo().Token = "unknown";
        main.findViewById(R.id.nav_my_game).performClick();
        MyGameScreens.open(MyGameActivity.class);
        Jobs.nextStarted(LoginActivity.class);
    }

    /**
     * Checks that each group becomes a tab named after it, that rows show the account's fields,
     * and that saving from My games reloads the open list.
     */
    @Test
    public void myGamesShowsAGroupPerTabAndReloadsAfterAnAdd() {
        MainActivity main = MyGameScreens.loginWithTabs();
        MyGameScreens.saveAccount("a1", "仙域无双", "http://xywsh.example.com/play?server=12", "jx", "小号");
        MyGameScreens.saveAccount("a2", "龙城霸业", "http://lcby.example.com/s3", "zs", "主力号");
        main.findViewById(R.id.nav_my_game).performClick();
        MyGameActivity games = MyGameScreens.open(MyGameActivity.class);
        TabLayout tabs = (TabLayout) games.findViewById(R.id.tabLayout);
        ViewPager pager = (ViewPager) games.findViewById(R.id.viewPager);
        // Two seeded groups give two tabs, in the order the accounts were saved.
        Jobs.idleUntil("the groups", () -> tabs.getTabCount() == 2);
        assertEquals("小号", tabs.getTabAt(0).getText().toString());
        assertEquals("主力号", tabs.getTabAt(1).getText().toString());
        // findViewById returns the first rv_my_game in the pager, which here is page 0 (小号).
        View list = pager.findViewById(R.id.rv_my_game);
        // The remark reads 无 because saveAccount sends an empty Description. The tool reads 无
        // because no tool has been picked.
        assertEquals("仙域无双|备注:无|账号:jx|工具:无|", MyGameScreens.texts(MyGameScreens.row(list, 0)));

        games.findViewById(R.id.nav_add_account).performClick();
        AddGameAccountActivity add = MyGameScreens.open(AddGameAccountActivity.class);
        MyGameScreens.fill(add, "仙域无双", "xy2", "xywsh.example.com/play?server=7", "小号");
        add.findViewById(R.id.tv_save).performClick();
        // The ViewPager and the list are looked up again on every check, because the reload may
        // replace the views held earlier.
        Jobs.idleUntil("the reload", () -> MyGameScreens.count(((ViewPager) games.findViewById(R.id.viewPager))
                .findViewById(R.id.rv_my_game)) == 2);
    }

    /**
     * Checks that a saved account opens its tab's detail screen with a screenshot request, and
     * that the account saved with an empty id gets the failure tip dialog instead.
     */
    @Test
    public void openAGameFromMyGamesOpensItsTabOrTellsItFailed() {
        MainActivity main = MyGameScreens.loginWithTabs();
        MyGameScreens.saveAccount("a1", "仙域无双", "http://xywsh.example.com/play?server=12", "jx", "小号");
        MyGameScreens.saveAccount("", "龙城霸业", "http://lcby.example.com/s3", "zs", "小号");
        main.findViewById(R.id.nav_my_game).performClick();
        MyGameActivity games = MyGameScreens.open(MyGameActivity.class);
        Jobs.idleUntil("the accounts", () -> MyGameScreens.count(games.findViewById(R.id.rv_my_game)) == 2);
        MyGameScreens.row(games.findViewById(R.id.rv_my_game), 0).performClick();
        Intent detail = Jobs.nextStarted(ToolDetailActivity.class);
        // The detail intent carries id 4 for this account's tab, and isNeedSreenshot set to true.
        assertEquals(4, detail.getIntExtra("id", 0));
        assertTrue(detail.getBooleanExtra("isNeedSreenshot", false));

        MyGameScreens.row(games.findViewById(R.id.rv_my_game), 1).performClick();
        Jobs.idleUntil("the failure tip", () -> ShadowDialog.getLatestDialog() instanceof OpenMyGameFailedTipDialog);
    }

    /**
     * Checks that a tool picked for an account is stored with it, so a later visit to My games
     * shows the tool and opens that account's tab with it.
     */
    @Test
    public void aGameWithAToolIsOpenedWithItsTool() {
        MainActivity main = MyGameScreens.loginWithTabs();
        MyGameScreens.saveAccount("a0", "龙城霸业", "http://lcby.example.com/s3", "zs", "大号");
        MyGameScreens.saveAccount("a1", "仙域无双", "http://xywsh.example.com/play?server=12", "jx", "小号");
        main.findViewById(R.id.nav_my_game).performClick();
        // The intent is kept so that MyGameActivity can be built twice from it, the second time as
        // a fresh visit.
        Intent myGames = Jobs.nextStarted(MyGameActivity.class);
        ActivityController<MyGameActivity> first = Robolectric.buildActivity(MyGameActivity.class, myGames).setup();
        MyGameActivity games = first.get();
        View pager = games.findViewById(R.id.viewPager);
        // Tabs follow the seeding order (大号, 小号), so page 1 holds the 小号 account a1.
        Jobs.idleUntil("the accounts", () -> MyGameScreens.count(MyGameScreens.page(pager, 1)) == 1);
        MyGameScreens.row(MyGameScreens.page(pager, 1), 0).performClick();
        ToolDetailActivity detail = MyGameScreens.open(ToolDetailActivity.class);
        Jobs.idleUntil("the tab's detail", () -> detail.findViewById(R.id.tool_detail_headerview).isShown());
        detail.findViewById(R.id.tv_setting).performClick();
        GameToolListActivity tools = MyGameScreens.open(GameToolListActivity.class);
        Jobs.idleUntil("the tools", () -> MyGameScreens.count(tools.findViewById(R.id.rv_tool_list)) == 3);
        // Row 1 is a tool without modes, so picking it starts the detail screen directly rather
        // than the mode list.
        MyGameScreens.row(tools.findViewById(R.id.rv_tool_list), 1).performClick();
        Jobs.nextStarted(ToolDetailActivity.class);
        // My games, still open underneath, sent no StartTool and leaves the reply to the tool list
        Jobs.advance(500);
        // started drains every queued start. A count of 0 means the first My games screen launched
        // no second detail screen.
        assertEquals(0, MyGameScreens.started(ToolDetailActivity.class));
        // The first My games screen is destroyed before it is built again, so only one instance is
        // alive and reacting.
        first.pause().stop().destroy();

        MyGameActivity again = Robolectric.buildActivity(MyGameActivity.class, myGames).setup().get();
        View pagerAgain = again.findViewById(R.id.viewPager);
        Jobs.idleUntil("the accounts", () -> MyGameScreens.count(MyGameScreens.page(pagerAgain, 1)) == 1);
        View row = MyGameScreens.row(MyGameScreens.page(pagerAgain, 1), 0);
        // The rebuilt list reloads from the backend, which now reports the tool picked above for
        // this account.
        assertEquals("工具:自动挂机", MyGameScreens.text(row, R.id.tv_tool_name));
        // Starts left over from building this screen are dropped, so nextStarted below sees only
        // what the row click starts.
        shadowOf(Jobs.app()).clearNextStartedActivities();
        row.performClick();
        assertEquals(4, Jobs.nextStarted(ToolDetailActivity.class).getIntExtra("id", 0));
    }

    /**
     * Checks that the tool list of a tab shows each tool with its price label. A tool without
     * modes starts straight away; one with modes opens the mode list.
     */
    @Test
    public void pickAToolStartsItOrOpensItsModes() {
        MainActivity main = MyGameScreens.loginWithTabs();
        // Opens tab 2's detail directly, with no screenshot request, the way the main list does.
        IntentUtil.toToolDetailActivity(main, 2, false, false);
        ToolDetailActivity detail = MyGameScreens.open(ToolDetailActivity.class);
        Jobs.idleUntil("the tab's detail", () -> detail.findViewById(R.id.tool_detail_headerview).isShown());
        detail.findViewById(R.id.tv_setting).performClick();
        GameToolListActivity tools = MyGameScreens.open(GameToolListActivity.class);
        View list = tools.findViewById(R.id.rv_tool_list);
        Jobs.idleUntil("the tools", () -> MyGameScreens.count(list) == 3);
        // texts walks the rows in order, giving each tool's name and then its label.
        assertEquals("野外打宝|免费|自动回收|免费|攻城助手|VIP|", MyGameScreens.texts(list));

        MyGameScreens.row(list, 1).performClick();
        // The started detail screen gets the tab id passed at the start of this test (2).
        assertEquals(2, Jobs.nextStarted(ToolDetailActivity.class).getIntExtra("id", 0));
        MyGameScreens.row(list, 0).performClick();
        Intent modes = Jobs.nextStarted(ModelListActivity.class);
        // The mode list receives the chosen tool inside the Parcelable GameInfo under the
        // "gameInfo" extra.
        assertEquals("野外打宝", ((GameInfo) modes.getParcelableExtra("gameInfo")).Tool.ToolName);
    }

    /**
     * Checks that a tool the backend refuses gives a toast and closes the wait dialog, and that an
     * unknown token sends the user to login.
     */
    @Test
    public void aToolTheBackendRefusesIsToldOrSendsToLogin() {
        MainActivity main = MyGameScreens.loginWithTabs();
        // Only tabId and the game sign are set: that is all the tool list needs to load its tools.
        GameInfo game = new GameInfo();
        game.tabId = 2;
        game.Game = new GameDetailInfo();
        game.Game.GameSign = "lcby";
        IntentUtil.toGameToolListActivity(main, game);
        GameToolListActivity tools = MyGameScreens.open(GameToolListActivity.class);
        RecyclerView list = (RecyclerView) tools.findViewById(R.id.rv_tool_list);
        Jobs.idleUntil("the tools", () -> MyGameScreens.count(list) == 3);
        // a tool the backend has taken away since the list came
        ((GemeToolAdapter) list.getAdapter()).getToolListResponseInfo().ToolList.get(1).TIDMd5 = "0";
        // The adapter's list is what a click sends, so the TIDMd5 of "0" set just before is sent,
        // and the backend answers 工具不存在.
        MyGameScreens.row(list, 1).performClick();
        Jobs.idleUntil("the refusal", () -> ShadowToast.showedToast("工具不存在"));
        // The latest dialog is the wait dialog shown for the request. It must be closed once the
        // refusal arrives.
        assertFalse("the wait dialog is dismissed", ShadowDialog.getLatestDialog().isShowing());

        LoginMagaer.getInstance().getmUserInfo().Token = "unknown";
        MyGameScreens.row(list, 0).performClick();
        Jobs.nextStarted(LoginActivity.class);
    }

    /**
     * Checks that picking a mode and pressing start opens the detail screen with isNeedStartTool
     * set, which runs the tool and logs the chosen mode.
     */
    @Test
    public void pickAModeAndStartRunsTheToolWithIt() {
        MainActivity main = MyGameScreens.loginWithTabs();
        // openModes returns only once the list holds exactly one mode for this tool.
        ModelListActivity modes = MyGameScreens.openModes(main, 2, "龙城霸业", "lcby", "野外打宝",
                "7F5CBA13409A1FA371A28D614C462000");
        View list = modes.findViewById(R.id.rv_model);
        assertTrue(MyGameScreens.texts(list).contains("低级地图"));
        // The mode is selected before start is pressed, so that start has a mode to send.
        MyGameScreens.row(list, 0).performClick();
        modes.findViewById(R.id.tv_start_tool).performClick();
        Intent started = Jobs.nextStarted(ToolDetailActivity.class);
        assertTrue(started.getBooleanExtra("isNeedStartTool", false));
        // The detail screen is built from the started intent itself, so it sees isNeedStartTool
        // and starts the tool on its own.
        ToolDetailActivity detail = Robolectric.buildActivity(ToolDetailActivity.class, started).setup().get();
        Jobs.idleUntil("the tool running", () -> MyGameScreens.texts(detail.findViewById(R.id.tool_detail_headerview))
                .contains("辅助工具正常运行"));
        // The log line names both the tool (野外打宝) and the mode selected above (低级地图).
        assertTrue(MyGameScreens.texts(detail.findViewById(R.id.rv_tool_detail))
                .contains("已载入工具「野外打宝」，配置：低级地图"));
    }

    /**
     * Checks that saving the same game, account, URL and group twice through the form keeps one
     * account and one group.
     */
    @Test
    public void savingTheSameAccountAgainReplacesIt() {
        MainActivity main = MyGameScreens.loginWithTabs();
        for (int i = 0; i < 2; i++) {
            main.findViewById(R.id.nav_add_account).performClick();
            AddGameAccountActivity add = MyGameScreens.open(AddGameAccountActivity.class);
            MyGameScreens.fill(add, "龙城霸业", "hero01", "http://lcby.example.com/s3", "主力号");
            add.findViewById(R.id.tv_save).performClick();
            Jobs.idleUntil("saved", () -> "账号已保存！可继续添加".equals(ShadowToast.getTextOfLatestToast()));
            // Both saves show the same toast text, so it is reset between them; otherwise the
            // second wait could pass on the first save's toast.
            ShadowToast.reset();
        }
        main.findViewById(R.id.nav_my_game).performClick();
        MyGameActivity games = MyGameScreens.open(MyGameActivity.class);
        TabLayout tabs = (TabLayout) games.findViewById(R.id.tabLayout);
        Jobs.idleUntil("the accounts", () -> MyGameScreens.count(games.findViewById(R.id.rv_my_game)) > 0);
        // One tab and one row: the second save replaced the first account instead of adding a
        // copy, and 主力号 was not created twice.
        assertEquals(1, tabs.getTabCount());
        assertEquals(1, MyGameScreens.count(games.findViewById(R.id.rv_my_game)));
    }
}
