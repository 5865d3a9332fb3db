/*
 * Stand-in for WeChat's OAuth server (api.weixin.qq.com): GET /sns/oauth2/access_token?appid=...&
 * secret=...&code=...&grant_type=authorization_code answers, as WeChat does, {"access_token",
 * "expires_in", "openid", "unionid"} for the app's APP_ID and APP_SECRET, and WeChat's error JSON
 * for anything else. The user is computed from the code, so the same code gives the same user.
 */
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.zalrezo.sszs.tools.wx.WXManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

class WeChatOAuth implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInServers.params(exchange.getRequestURI().getRawQuery());
        String code = query.get("code");
        JsonObject answer = new JsonObject();
        if (!WXManager.APP_ID.equals(query.get("appid")) || !WXManager.APP_SECRET.equals(query.get("secret"))) {
            answer.addProperty("errcode", 40125);
            answer.addProperty("errmsg", "invalid appsecret");
        } else if (code == null || code.isEmpty() || !"authorization_code".equals(query.get("grant_type"))) {
            answer.addProperty("errcode", 40029);
            answer.addProperty("errmsg", "invalid code");
        } else {
            // Any non-empty code is accepted and can be redeemed again and again here, whereas
            // WeChat's codes are single-use and short-lived; this answer also lacks the
            // refresh_token and scope fields that WeChat returns.
            String user = UUID.nameUUIDFromBytes(code.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            answer.addProperty("access_token", "StandInWXAccessToken" + user);
            answer.addProperty("expires_in", 7200);
            answer.addProperty("openid", "StandInWXOpenId" + user);
            answer.addProperty("unionid", "StandInWXUnionId" + user);
        }
        StandInServers.send(exchange, "application/json; charset=utf-8",
                answer.toString().getBytes(StandardCharsets.UTF_8));
    }
}
