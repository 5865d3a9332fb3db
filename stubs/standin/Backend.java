/*
 * Stand-in for the sszs backend HTTP API: the /Interface/...aspx?AjaxAction=... form POSTs of the
 * app's ApiService. Each request is R, Data (DES of the request bean's JSON) and Sign (sign of
 * Data + R with index R); each answer is {Success, ErrorCode, ErrorMessage, Data}. Users, tokens,
 * SMS codes and saved game accounts live in memory; an SMS code is "sent" by writing it to the log
 * (the SMS gateway). Unknown tokens get ErrorCode 600, tokens replaced by a newer login 603.
 * The game catalogue (games.json) and the version check (upgrade.json) come from data files.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.zalrezo.sszs.menum.EClientType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;

import static standin.StandInServers.num;
import static standin.StandInServers.str;

class Backend implements HttpHandler {

    /**
     * 业务失败，code为ErrorCode
     */
    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class User {
        final String id;
        final String name;
        String password;
        /**
         * 当前有效的Token，旧的Token答603
         */
        String token;
        final List<JsonObject> easemobAccounts = new CopyOnWriteArrayList<>();
        /**
         * 游戏分组(GroupItemInfo)，value为该组的游戏账号(GameInfo)
         */
        final JsonArray groups = new JsonArray();
        Pc pc;

        User(String id, String name) {
            this.id = id;
            this.name = name;
        }

        JsonObject easemobAccount(int clientType) {
            for (JsonObject account : easemobAccounts) {
                if (num(account, "ClientType") == clientType) {
                    return account;
                }
            }
            return null;
        }
    }

    private final String wsUrl;
    private final Downloads downloads;
    private final ScheduledExecutorService timer;
    private final JsonArray games;
    private final JsonArray seedTabs;
    private final JsonObject version;
    private final Random random = new Random();

    private final Map<String, User> usersByName = new HashMap<>();
    /**
     * 第三方账号(ConnectType:ConnectUID) -> 用户
     */
    private final Map<String, User> usersByConnect = new HashMap<>();
    /**
     * 发放过的所有Token -> 用户
     */
    private final Map<String, User> usersByToken = new HashMap<>();
    /**
     * 流程:手机号 -> 待验证的验证码
     */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastSmsCodes = new HashMap<>();
    private int nextUserId = 10001;

    Backend(Path dataDir, String wsUrl, Downloads downloads, ScheduledExecutorService timer) throws IOException {
        this.wsUrl = wsUrl;
        this.downloads = downloads;
        this.timer = timer;
        games = StandInServers.readData(dataDir.resolve("games.json")).getAsJsonArray();
        for (JsonElement game : games) {
            for (JsonElement tool : game.getAsJsonObject().getAsJsonArray("Tools")) {
                tool.getAsJsonObject().addProperty("GameSign", str(game.getAsJsonObject().getAsJsonObject("Game"), "GameSign"));
                for (JsonElement cfg : tool.getAsJsonObject().getAsJsonArray("Cfgs")) {
                    JsonObject c = cfg.getAsJsonObject();
                    String ini = "[Cfg]\r\nCfgID=" + str(c, "CfgID") + "\r\nCfgTitle=" + str(c, "CfgTitle") + "\r\n";
                    c.addProperty("CfgFileUrl", downloads.put(str(c, "CfgFileUrl"), ini.getBytes(StandardCharsets.UTF_8)));
                }
            }
        }
        seedTabs = StandInServers.readData(dataDir.resolve("tabs.json")).getAsJsonArray();
        version = StandInServers.readData(dataDir.resolve("upgrade.json")).getAsJsonObject();
        byte[] apk = Downloads.apk(str(version, "AppName"), str(version, "AppVersionCode"));
        version.addProperty("AppUrl", downloads.put(str(version, "ApkFile"), apk));
        version.addProperty("AppSize", String.valueOf(apk.length));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String call = path.substring(path.lastIndexOf('/') + 1) + "?"
                + StandInServers.params(exchange.getRequestURI().getRawQuery()).get("AjaxAction");
        String answer;
        try {
            answer = answer(call, request(exchange));
        } catch (Refusal r) {
            answer = result(false, r.code, r.getMessage(), null).toString();
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        StandInServers.send(exchange, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 校验签名并解出请求JSON(BaseRequestInfo.toMapPrames的逆过程)
     */
    private JsonObject request(HttpExchange exchange) throws IOException, Refusal {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        Map<String, String> form = StandInServers.params(new String(body, StandardCharsets.UTF_8));
        if (!StandInServers.signed(form.get("Data"), form.get("R"), form.get("Sign"))) {
            throw new Refusal(0, "签名错误");
        }
        try {
            return StandInServers.object(StandInServers.crypt(form.get("Data"), 2));
        } catch (RuntimeException e) {
            throw new Refusal(0, "请求数据错误");
        }
    }

    /**
     * 按接口作答(在锁内转成JSON文本)，未知接口返回null
     */
    private synchronized String answer(String call, JsonObject req) throws Refusal {
        JsonObject answer = answerOf(call, req);
        return answer == null ? null : answer.toString();
    }

    private JsonObject answerOf(String call, JsonObject req) throws Refusal {
        String phone = str(req, "MobilePhone");
        switch (call) {
            case "RegisterUCAccount.aspx?SendSMSVerifyCode":
                if (usersByName.containsKey(phone)) {
                    throw new Refusal(0, "该手机号已注册");
                }
                return sendSmsCode("Register", phone);
            case "RegisterUCAccount.aspx?VerifySMSVerifyCode":
                checkSmsCode("Register", req, false);
                return result(true, 0, "", null);
            case "RegisterUCAccount.aspx?Register": {
                if (usersByName.containsKey(phone)) {
                    throw new Refusal(0, "该手机号已注册");
                }
                checkSmsCode("Register", req, true);
                User user = newUser(phone);
                user.password = str(req, "Password");
                usersByName.put(phone, user);
                return login(user);
            }
            case "FindPassword.aspx?SendSMSVerifyCode":
                if (!usersByName.containsKey(phone)) {
                    throw new Refusal(0, "该手机号未注册");
                }
                return sendSmsCode("FindPassword", phone);
            case "FindPassword.aspx?VerifySMSVerifyCode":
                checkSmsCode("FindPassword", req, false);
                return result(true, 0, "", null);
            case "FindPassword.aspx?ChangePwd": {
                User user = usersByName.get(phone);
                if (user == null) {
                    throw new Refusal(0, "该手机号未注册");
                }
                checkSmsCode("FindPassword", req, true);
                user.password = str(req, "Password");
                return login(user);
            }
            case "LoginUCAccount.aspx?Login": {
                User user = usersByName.get(str(req, "UserName"));
                if (user == null || user.password == null || !user.password.equals(str(req, "UserPassword"))) {
                    // 失败时Data没有账号列表
                    return result(false, 0, "用户名或密码错误", new JsonObject());
                }
                return login(user);
            }
            case "ThirdPartyLogin.aspx?ThirdPartyLoginFun": {
                if (str(req, "ConnectUID").isEmpty() || str(req, "ConnectOpenId").isEmpty()) {
                    throw new Refusal(0, "第三方授权信息无效");
                }
                // ConnectType 1 QQ, 2 微信, 3 微博
                String[] kinds = {"QQ", "微信", "微博"};
                int type = num(req, "ConnectType");
                if (type < 1 || type > kinds.length) {
                    throw new Refusal(0, "第三方登录类型无效");
                }
                String connect = type + ":" + str(req, "ConnectUID");
                User user = usersByConnect.get(connect);
                if (user == null) {
                    user = newUser(kinds[type - 1] + "用户" + nextUserId);
                    usersByConnect.put(connect, user);
                }
                return login(user);
            }
            case "EasemobRegeditUser.aspx?RegeditUser": {
                User user = user(str(req, "Token"));
                int clientType = num(req, "ClientType");
                if (user.easemobAccount(clientType) == null) {
                    user.easemobAccounts.add(newEasemobAccount(user, clientType));
                }
                JsonObject data = new JsonObject();
                data.add("config", config());
                data.add("entities", easemobAccounts(user));
                return result(true, 0, "", data);
            }
            case "UserAccountBox.aspx?GetUserAccountBoxGroup": {
                JsonArray groups = new JsonArray();
                for (JsonElement g : user(str(req, "Token")).groups) {
                    JsonObject group = new JsonObject();
                    group.add("groupid", g.getAsJsonObject().get("groupid"));
                    group.add("name", g.getAsJsonObject().get("name"));
                    group.add("isDefault", g.getAsJsonObject().get("isDefault"));
                    groups.add(group);
                }
                JsonObject data = new JsonObject();
                data.add("Group", groups);
                return result(true, 0, "", data);
            }
            case "UserAccountBox.aspx?GetUserAccountBox":
                return result(true, 0, "", gameBox(user(str(req, "Token"))));
            case "UserAccountBox.aspx?UploadUserAccountBox":
                return result(true, 0, "", upload(user(str(req, "Token")), req));
            case "ToolScript.aspx?GetToolScriptList": {
                JsonArray tools = new JsonArray();
                for (JsonObject tool : tools()) {
                    if (str(tool, "GameSign").equals(str(req, "GameSign"))) {
                        tools.add(toolInfo(tool));
                    }
                }
                JsonObject data = new JsonObject();
                data.add("ToolList", tools);
                return result(true, 0, "", data);
            }
            case "ToolCfgPatternt.aspx?GetToolCfgPatternt":
                return cfgList(tool("ToolId", str(req, "ToolId")));
            case "ToolRunPatternCfg.aspx?GetCfg":
                user(str(req, "Token"));
                return cfgList(tool("TIDMd5", str(req, "TidMD5")));
            case "Upgrade.aspx?UpgradeVer": {
                if (num(req, "DeviceType") != num(version, "DeviceType")) {
                    throw new Refusal(0, "没有该设备的版本");
                }
                JsonObject data = new JsonObject();
                for (String field : new String[]{"AppName", "AppVersion", "AppVersionCode", "UpdateType", "UpdateContent", "AppUrl", "AppSize"}) {
                    data.add(field, version.get(field));
                }
                data.addProperty("ExecuteTime", String.valueOf(System.currentTimeMillis() / 1000));
                return result(true, 0, "", data);
            }
            default:
                return null;
        }
    }

    private static JsonObject result(boolean success, int errorCode, String errorMessage, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("Success", success);
        result.addProperty("ErrorCode", errorCode);
        result.addProperty("ErrorMessage", errorMessage);
        result.add("Data", data);
        return result;
    }

    /**
     * Token对应的用户：未知Token 600，已被新登录替换的Token 603
     */
    synchronized User user(String token) throws Refusal {
        User user = usersByToken.get(token);
        if (user == null) {
            throw new Refusal(600, "登录信息已失效，请重新登录");
        }
        if (!token.equals(user.token)) {
            throw new Refusal(603, "您的账号已在其他设备登录，请重新登录");
        }
        return user;
    }

    /**
     * 新用户；他的PC端助手随之登录，有PC端环信账号
     */
    private User newUser(String name) {
        User user = new User(String.valueOf(nextUserId++), name);
        user.easemobAccounts.add(newEasemobAccount(user, EClientType.PC.getIntValue()));
        user.pc = new Pc(user, this, seedTabs, downloads, timer);
        StandInServers.log("user " + user.id + " created: " + name);
        return user;
    }

    private JsonObject newEasemobAccount(User user, int clientType) {
        JsonObject account = new JsonObject();
        account.addProperty("UCID", user.id);
        account.addProperty("EasemobUUID", UUID.randomUUID().toString());
        account.addProperty("EasemobUserName", (clientType == EClientType.PC.getIntValue() ? "sszs_pc_" : "sszs_app_") + user.id);
        account.addProperty("EasemobUserPassword", Long.toHexString(random.nextLong()));
        account.addProperty("ClientType", clientType);
        return account;
    }

    private JsonArray easemobAccounts(User user) {
        JsonArray accounts = new JsonArray();
        for (JsonObject account : user.easemobAccounts) {
            accounts.add(account);
        }
        return accounts;
    }

    /**
     * 环信配置及中台(relay)地址
     */
    private JsonObject config() {
        JsonObject config = new JsonObject();
        config.addProperty("AppKey", "standin#sszs");
        config.addProperty("WebSocketApiUrl", wsUrl);
        return config;
    }

    /**
     * 登录成功：发新Token(旧Token从此答603)，带账号列表和配置
     */
    private JsonObject login(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(user.token, user);
        JsonObject data = new JsonObject();
        data.addProperty("UserName", user.name);
        data.addProperty("Token", user.token);
        data.add("EAccountList", easemobAccounts(user));
        data.add("Config", config());
        return result(true, 0, "", data);
    }

    private JsonObject sendSmsCode(String flow, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(flow + ":" + phone, code);
        lastSmsCodes.put(phone, code);
        StandInServers.log("SMS to " + phone + ": 您的验证码是" + code);
        return result(true, 0, "", null);
    }

    private void checkSmsCode(String flow, JsonObject req, boolean use) throws Refusal {
        String key = flow + ":" + str(req, "MobilePhone");
        String code = smsCodes.get(key);
        if (code == null || !code.equals(str(req, "MobilePhoneSMSVerifyCode"))) {
            throw new Refusal(0, "验证码错误");
        }
        if (use) {
            smsCodes.remove(key);
        }
    }

    synchronized String lastSmsCode(String phone) {
        return lastSmsCodes.get(phone);
    }

    private JsonObject gameBox(User user) {
        JsonObject box = new JsonObject();
        box.addProperty("UserID", user.id);
        box.addProperty("uid", user.id);
        box.add("group", user.groups);
        return box;
    }

    /**
     * 保存游戏账号：按GroupId放入分组(isNewGroup为1时新建)，同一ID的账号被替换
     */
    private JsonObject upload(User user, JsonObject req) throws Refusal {
        JsonObject group = null;
        for (JsonElement g : user.groups) {
            if (str(g.getAsJsonObject(), "groupid").equals(str(req, "GroupId"))) {
                group = g.getAsJsonObject();
            }
        }
        if (group == null) {
            if (num(req, "isNewGroup") != 1) {
                throw new Refusal(0, "分组不存在");
            }
            group = new JsonObject();
            group.addProperty("groupid", str(req, "GroupId"));
            group.addProperty("name", str(req, "GroupName"));
            group.addProperty("isDefault", 0);
            group.add("value", new JsonArray());
            user.groups.add(group);
        }
        if (num(req, "isDefault") == 1) {
            for (JsonElement g : user.groups) {
                g.getAsJsonObject().addProperty("isDefault", g == group ? 1 : 0);
            }
        }
        for (JsonElement g : user.groups) {
            JsonObject old = find(g.getAsJsonObject().getAsJsonArray("value"), "Id", str(req, "ID"));
            if (old != null) {
                g.getAsJsonObject().getAsJsonArray("value").remove(old);
            }
        }
        JsonObject game = new JsonObject();
        game.addProperty("Id", str(req, "ID"));
        game.addProperty("GameName", str(req, "GameName"));
        game.addProperty("UserAccount", str(req, "UserAccount"));
        game.addProperty("UserPwd", str(req, "UserPwd"));
        game.addProperty("Description", str(req, "Description"));
        JsonObject platform = new JsonObject();
        platform.addProperty("PlatformUrl", str(req, "PlatformUrl"));
        game.add("Platform", platform);
        for (JsonElement g : games) {
            for (JsonElement host : g.getAsJsonObject().getAsJsonArray("Hosts")) {
                if (str(req, "PlatformUrl").contains(host.getAsString())) {
                    game.add("Game", g.getAsJsonObject().get("Game"));
                }
            }
        }
        group.getAsJsonArray("value").add(game);
        return gameBox(user);
    }

    /**
     * 用户保存的游戏账号(GameInfo)，没有则为null
     */
    synchronized JsonObject savedGame(User user, String id) {
        for (JsonElement g : user.groups) {
            JsonObject game = find(g.getAsJsonObject().getAsJsonArray("value"), "Id", id);
            if (game != null) {
                return game;
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            if (str(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> tools() {
        List<JsonObject> tools = new ArrayList<>();
        for (JsonElement game : games) {
            for (JsonElement tool : game.getAsJsonObject().getAsJsonArray("Tools")) {
                tools.add(tool.getAsJsonObject());
            }
        }
        return tools;
    }

    /**
     * 目录里的工具(带GameSign和Cfgs)，没有则为null
     */
    JsonObject tool(String field, String value) {
        for (JsonObject tool : tools()) {
            if (str(tool, field).equals(value)) {
                return tool;
            }
        }
        return null;
    }

    /**
     * 工具的ToolInfo字段
     */
    private static JsonObject toolInfo(JsonObject tool) {
        JsonObject info = new JsonObject();
        for (String field : new String[]{"TIDMd5", "ToolId", "ToolName", "IsVIP"}) {
            info.add(field, tool.get(field));
        }
        return info;
    }

    /**
     * 记下游戏账号所用的工具(PC端给该账号的标签页载入了工具)，我的游戏中显示
     */
    synchronized void saveTool(User user, String accBoxId, JsonObject tool) {
        JsonObject game = savedGame(user, accBoxId);
        if (game != null) {
            game.add("Tool", toolInfo(tool));
        }
    }

    private static JsonObject cfgList(JsonObject tool) throws Refusal {
        if (tool == null) {
            throw new Refusal(0, "工具不存在");
        }
        JsonObject data = new JsonObject();
        data.add("CfgList", tool.get("Cfgs"));
        return result(true, 0, "", data);
    }
}
