/*
 * Stand-in for a user's PC program (the PC assistant that runs game tools in browser tabs), as the
 * phone reaches it through the relay. It keeps its open game tabs (seeded from tabs.json), each
 * tab's tool and log, and answers each command (the inner MessgeContentResponseInfo the app sends)
 * the way the app's handlers read it: every message it sends is a relay frame whose SendMsg is the
 * DES of {AccToken (the PC's session), Success, ErrorCode, ErrorMessage, MessageId (fresh),
 * MsgTimestamp, CommandType, Data: [IMResponseInfo...]}. The user is never VIP: a VIP tool never
 * runs; asking to run one is answered with ControlTool code 104 ("VIP only, top up").
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalrezo.sszs.menum.EClientType;
import com.zalrezo.sszs.menum.EGameStatus;
import com.zalrezo.sszs.menum.EIMCommandId;
import com.zalrezo.sszs.menum.EIMStatus;
import com.zalrezo.sszs.menum.EMacroStatus;
import com.zalrezo.sszs.menum.EScreenShotType;
import com.zalrezo.sszs.menum.ETabStatus;

import org.java_websocket.WebSocket;
import org.java_websocket.exceptions.WebsocketNotConnectedException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static standin.StandInServers.num;
import static standin.StandInServers.str;

class Pc {

    /**
     * 重启PC端助手所用的时间
     */
    private static final long RESTART_SECONDS = 2;

    private final Backend.User user;
    private final Backend backend;
    private final Downloads downloads;
    private final ScheduledExecutorService timer;

    private final List<JsonObject> tabs = new ArrayList<>();
    private final Map<Integer, List<String>> logs = new HashMap<>();
    /**
     * 连着中台的手机端
     */
    private final Set<WebSocket> apps = new HashSet<>();
    /**
     * 手机端在看详情的标签页
     */
    private final Set<Integer> detailTabs = new HashSet<>();
    /**
     * 手机端要求推送标签页列表(ToolList Start)
     */
    private boolean listPush;
    private boolean online = true;
    private boolean restarting;
    private String session = UUID.randomUUID().toString();
    private int nextTabId;
    private int screenshots;

    Pc(Backend.User user, Backend backend, JsonArray seedTabs, Downloads downloads, ScheduledExecutorService timer) {
        this.user = user;
        this.backend = backend;
        this.downloads = downloads;
        this.timer = timer;
        for (JsonElement seed : seedTabs) {
            JsonObject tab = StandInServers.object(seed.toString());
            tab.addProperty("tabstatus", ETabStatus.UPDATE.getValue());
            tabs.add(tab);
            nextTabId = Math.max(nextTabId, num(tab, "id") + 1);
            if (!str(tab, "macroname").isEmpty()) {
                addLog(tab, "已载入工具「" + str(tab, "macroname") + "」");
            }
        }
    }

    /**
     * PC端的环信账号名，手机端发来的 ReceiveId
     */
    String name() {
        return str(user.easemobAccount(EClientType.PC.getIntValue()), "EasemobUserName");
    }

    /**
     * 手机端连上中台；PC端助手若已关闭则随之重新打开
     */
    synchronized void connected(WebSocket app) {
        if (!online) {
            online = true;
            session = UUID.randomUUID().toString();
        }
        apps.add(app);
    }

    synchronized void disconnected(WebSocket app) {
        apps.remove(app);
    }

    synchronized boolean isOnline() {
        return online;
    }

    synchronized void heartBeat() {
        if (online) {
            sendAll(EIMCommandId.HeartBeat, new JsonArray());
        }
    }

    /**
     * 执行手机端的一条命令，data为命令的Data(BaseRequestData及其子类)
     */
    synchronized void command(WebSocket app, int commandType, JsonObject data) {
        int id = num(data, "id");
        JsonObject tab = tab(id);
        boolean start = num(data, "Status") == EIMStatus.Start.getValue();
        EIMCommandId command = EIMCommandId.Default;
        for (EIMCommandId c : EIMCommandId.values()) {
            if (c.getValue() == commandType) {
                command = c;
            }
        }
        StandInServers.log("PC of user " + user.id + ": " + command + " id=" + id);
        switch (command) {
            case ToolList:
                listPush = start;
                if (start) {
                    // 没有标签页时用心跳表示在线
                    if (tabs.isEmpty()) {
                        send(app, EIMCommandId.HeartBeat, new JsonArray());
                    }
                    for (JsonObject t : tabs) {
                        send(app, EIMCommandId.UpdateToolList, list(t));
                    }
                }
                break;
            case ToolInfoDetail:
                if (!start) {
                    detailTabs.remove(id);
                } else if (tab == null) {
                    send(app, EIMCommandId.DetailInfo, list(removed(id)));
                } else {
                    detailTabs.add(id);
                    send(app, EIMCommandId.DetailInfo, list(tab));
                    for (String line : logs.getOrDefault(id, new ArrayList<>())) {
                        send(app, EIMCommandId.Log, list(logItem(id, line)));
                    }
                }
                break;
            case RefreshToolDetail:
                send(app, EIMCommandId.RefreshToolDetail, list(code(id, tab == null ? 400 : 200)));
                if (tab != null) {
                    tab.addProperty("gamestatus", EGameStatus.NORMAL.getValue());
                    tab.addProperty("webstatus", 0);
                    addLog(tab, "页面已刷新");
                    changed(tab);
                }
                break;
            case ControlTool:
                if (start) {
                    run(app, id, tab, EIMCommandId.ControlTool);
                } else if (tab == null) {
                    send(app, EIMCommandId.DetailInfo, list(removed(id)));
                } else {
                    if (running(tab)) {
                        tab.addProperty("macrostatus", EMacroStatus.MACRO_STOP.getValue());
                        addLog(tab, "工具「" + str(tab, "macroname") + "」已停止");
                    }
                    changed(tab);
                }
                break;
            case Restart:
                run(app, id, tab, EIMCommandId.Restart);
                break;
            case ScreenShot: {
                JsonObject shot = screenshot(id, tab, num(data, "ScreenShotType"));
                send(app, EIMCommandId.ScreenShotCallBack, list(shot));
                // 日志截图同时作为图片日志推送给看详情的手机端
                if (num(data, "ScreenShotType") == EScreenShotType.LOG_PNG.getIntValue() && !"none".equals(str(shot, "url"))
                        && detailTabs.contains(id)) {
                    JsonObject image = new JsonObject();
                    image.addProperty("id", id);
                    image.add("url", shot.get("url"));
                    sendAll(EIMCommandId.Log, list(image));
                }
                break;
            }
            case PowerOff:
                sendAll(EIMCommandId.PCQuit, new JsonArray());
                online = false;
                listPush = false;
                detailTabs.clear();
                break;
            case HeartBeat:
                send(app, EIMCommandId.HeartBeat, new JsonArray());
                break;
            case RestartPCApplication:
                if (restarting) {
                    send(app, EIMCommandId.RestartPCApplication, list(code(0, 400)));
                } else {
                    restarting = true;
                    send(app, EIMCommandId.RestartPCApplication, list(code(0, 200)));
                    timer.schedule(this::restarted, RESTART_SECONDS, TimeUnit.SECONDS);
                }
                break;
            case CloseSingleTab:
                if (tab != null) {
                    tabs.remove(tab);
                    logs.remove(id);
                    JsonObject removed = removed(id);
                    removed.add("title", tab.get("title"));
                    if (listPush) {
                        sendAll(EIMCommandId.UpdateToolList, list(removed));
                    }
                    if (detailTabs.remove(id)) {
                        sendAll(EIMCommandId.DetailInfo, list(removed));
                    }
                }
                break;
            case AddTab:
                send(app, EIMCommandId.AddTab, list(openTab(str(data, "accboxid"))));
                break;
            case StartTool:
                startTool(app, id, tab, data);
                break;
            case APPExist:
                listPush = false;
                detailTabs.clear();
                break;
            default:
                // AddMyGame：PC端下次打开账号时从后台读取，无需回复
                break;
        }
    }

    /**
     * 运行标签页的工具(ControlTool Start 或 Restart)；VIP工具不运行，答ControlTool 104
     */
    private void run(WebSocket app, int id, JsonObject tab, EIMCommandId reply) {
        JsonObject tool = tab == null ? null : backend.tool("TIDMd5", str(tab, "macromd5id"));
        if (tool == null) {
            // ControlTool -100：脚本启动失败
            send(app, reply, list(code(id, reply == EIMCommandId.ControlTool ? -100 : 400)));
            return;
        }
        if (tool.get("IsVIP").getAsBoolean()) {
            if (reply == EIMCommandId.Restart) {
                send(app, reply, list(code(id, 104)));
            }
            send(app, EIMCommandId.ControlTool, list(code(id, 104)));
            addLog(tab, "「" + str(tool, "ToolName") + "」为VIP专享工具，未开通VIP，无法启动");
            return;
        }
        tab.addProperty("macrostatus", EMacroStatus.MACRO_RUN.getValue());
        // ControlTool -1：脚本启动成功
        send(app, reply, list(code(id, reply == EIMCommandId.ControlTool ? -1 : 200)));
        addLog(tab, "工具「" + str(tool, "ToolName") + "」已启动");
        changed(tab);
    }

    /**
     * 给标签页换工具(切换模式)：载入后停止状态，等手机端启动；200成功，300不是该游戏的工具，400无此标签页
     */
    private void startTool(WebSocket app, int id, JsonObject tab, JsonObject data) {
        JsonObject tool = null;
        try {
            JsonObject macro = StandInServers.object(URLDecoder.decode(str(data, "macroinfo"), "UTF-8"));
            tool = backend.tool("TIDMd5", str(macro, "TidMD5"));
        } catch (RuntimeException | UnsupportedEncodingException e) {
            StandInServers.log("PC of user " + user.id + ": unreadable macroinfo");
        }
        if (tab == null) {
            send(app, EIMCommandId.StartTool, list(code(id, 400)));
        } else if (tool == null || !str(tool, "GameSign").equals(str(tab, "game_sign"))) {
            send(app, EIMCommandId.StartTool, list(code(id, 300)));
        } else {
            tab.addProperty("macroname", str(tool, "ToolName"));
            tab.addProperty("macromd5id", str(tool, "TIDMd5"));
            tab.addProperty("macrostatus", EMacroStatus.MACRO_STOP.getValue());
            String line = "已载入工具「" + str(tool, "ToolName") + "」";
            for (JsonElement cfg : tool.getAsJsonArray("Cfgs")) {
                if (str(cfg.getAsJsonObject(), "CfgFileUrl").equals(str(data, "iniurl"))) {
                    line += "，配置：" + str(cfg.getAsJsonObject(), "CfgTitle");
                }
            }
            if (tab.has("accboxid")) {
                backend.saveTool(user, str(tab, "accboxid"), tool);
            }
            send(app, EIMCommandId.StartTool, list(code(id, 200)));
            addLog(tab, line);
            changed(tab);
        }
    }

    /**
     * 打开用户保存的游戏账号(已打开则用原标签页)，返回标签页；没有该账号时id为-1
     */
    private JsonObject openTab(String accBoxId) {
        for (JsonObject tab : tabs) {
            if (str(tab, "accboxid").equals(accBoxId)) {
                return tab;
            }
        }
        JsonObject game = backend.savedGame(user, accBoxId);
        if (game == null) {
            return code(-1, 400);
        }
        JsonObject tab = new JsonObject();
        tab.addProperty("id", nextTabId++);
        tab.addProperty("accboxid", accBoxId);
        tab.addProperty("title", str(game, "GameName"));
        tab.addProperty("gameaccount", str(game, "UserAccount"));
        tab.addProperty("gamelevel", "1");
        tab.addProperty("taburl", str(game.getAsJsonObject("Platform"), "PlatformUrl"));
        tab.addProperty("game_sign", game.has("Game") ? str(game.getAsJsonObject("Game"), "GameSign") : "");
        tab.addProperty("macroname", "");
        tab.addProperty("macromd5id", "");
        tab.addProperty("macrostatus", EMacroStatus.MACRO_NONE.getValue());
        tab.addProperty("gamestatus", EGameStatus.NORMAL.getValue());
        tab.addProperty("webstatus", 0);
        tab.addProperty("tabstatus", ETabStatus.UPDATE.getValue());
        tabs.add(tab);
        addLog(tab, "已打开游戏页面");
        changed(tab);
        return tab;
    }

    /**
     * 截图并放到文件服务器；没有该标签页时url为"none"(截图失败)
     */
    private JsonObject screenshot(int id, JsonObject tab, int type) {
        JsonObject item = code(id, 200);
        item.addProperty("url", "none");
        if (tab != null) {
            String format = type == EScreenShotType.GIF.getIntValue() ? "gif" : "png";
            try {
                byte[] image = Downloads.screenshot(id, num(tab, "gamestatus"), num(tab, "macrostatus"), format);
                item.addProperty("url", downloads.put("shots/" + user.id + "-" + id + "-" + (++screenshots) + "." + format, image));
            } catch (IOException e) {
                StandInServers.log("PC of user " + user.id + ": screenshot failed: " + e);
            }
        }
        return item;
    }

    /**
     * 重启完成：运行中的工具停止，新会话登录成功
     */
    private synchronized void restarted() {
        restarting = false;
        if (!online) {
            // 重启期间被远程关闭
            return;
        }
        for (JsonObject tab : tabs) {
            if (running(tab)) {
                tab.addProperty("macrostatus", EMacroStatus.MACRO_STOP.getValue());
                addLog(tab, "助手重启，工具已停止");
            }
        }
        session = UUID.randomUUID().toString();
        sendAll(EIMCommandId.PCLoginSuccess, list(code(0, 200)));
    }

    private static boolean running(JsonObject tab) {
        int status = num(tab, "macrostatus");
        return status == EMacroStatus.MACRO_RUN.getValue() || status == EMacroStatus.MACRO_RUN_WITH_PAUSE.getValue()
                || status == EMacroStatus.MACRO_PAUSE.getValue();
    }

    private JsonObject tab(int id) {
        for (JsonObject tab : tabs) {
            if (num(tab, "id") == id) {
                return tab;
            }
        }
        return null;
    }

    /**
     * 标签页有变化：推送给看列表和看该页详情的手机端
     */
    private void changed(JsonObject tab) {
        if (listPush) {
            sendAll(EIMCommandId.UpdateToolList, list(tab));
        }
        if (detailTabs.contains(num(tab, "id"))) {
            sendAll(EIMCommandId.DetailInfo, list(tab));
        }
    }

    private void addLog(JsonObject tab, String text) {
        int id = num(tab, "id");
        String line = new SimpleDateFormat("HH:mm:ss").format(new Date()) + " " + text;
        logs.computeIfAbsent(id, k -> new ArrayList<>()).add(line);
        if (detailTabs.contains(id)) {
            sendAll(EIMCommandId.Log, list(logItem(id, line)));
        }
    }

    private static JsonObject logItem(int id, String line) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("log", line);
        return item;
    }

    private static JsonObject code(int id, int code) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("code", code);
        return item;
    }

    private static JsonObject removed(int id) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("tabstatus", ETabStatus.REMOVE.getValue());
        return item;
    }

    private static JsonArray list(JsonObject item) {
        JsonArray list = new JsonArray();
        list.add(item);
        return list;
    }

    private void sendAll(EIMCommandId command, JsonArray data) {
        for (WebSocket app : apps) {
            send(app, command, data);
        }
    }

    /**
     * 经中台发给手机端：外层为中台的WSResponseInfo，SendMsg为PC端消息的DES
     */
    private void send(WebSocket app, EIMCommandId command, JsonArray data) {
        long now = System.currentTimeMillis();
        JsonObject msg = new JsonObject();
        msg.addProperty("AccToken", session);
        msg.addProperty("Success", 1);
        msg.addProperty("ErrorCode", 0);
        msg.addProperty("ErrorMessage", "");
        msg.addProperty("MessageId", UUID.randomUUID().toString());
        msg.addProperty("MsgTimestamp", now);
        msg.addProperty("CommandType", command.getValue());
        msg.add("Data", data);
        JsonObject resultData = new JsonObject();
        resultData.addProperty("SendAccId", name());
        resultData.addProperty("SendClientName", "PC");
        resultData.addProperty("SendMsg", StandInServers.crypt(msg.toString(), 1));
        resultData.addProperty("ReceiveId", str(user.easemobAccount(EClientType.Android.getIntValue()), "EasemobUserName"));
        resultData.addProperty("SendTimestamp", now);
        try {
            app.send(Relay.frame(true, 0, "", UUID.randomUUID().toString(), command.getValue(), resultData).toString());
        } catch (WebsocketNotConnectedException e) {
            // 手机端刚断开
        }
    }
}
