/*
 * Stand-in for QQ Connect's graph server (graph.qq.com): GET /oauth2.0/me?access_token=...&unionid=1
 * answers, as QQ does, "callback( {"client_id":...,"openid":...,"unionid":...} );" for an access
 * token it issued, and QQ's error callback for any other. It issued one token: the one the QQ login
 * stand-in (com.tencent.tauth.Tencent) hands to the app for its stand-in QQ user.
 */
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.tencent.tauth.Tencent;
import com.zalrezo.sszs.tools.qq.QQManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class QQGraph implements HttpHandler {

    /**
     * 已发放的access_token -> {openid, unionid}，均发给应用的QQ APP_ID
     */
    private final Map<String, String[]> tokens = new HashMap<>();

    QQGraph() {
        // The token added here never expires or gets revoked in this stub, unlike QQ's access
        // tokens, which have a limited lifetime.
        tokens.put(Tencent.STAND_IN_ACCESS_TOKEN, new String[]{Tencent.STAND_IN_OPENID, "StandInQQUnionId0001"});
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInServers.params(exchange.getRequestURI().getRawQuery());
        String[] user = tokens.get(query.get("access_token"));
        JsonObject answer = new JsonObject();
        if (user == null) {
            answer.addProperty("error", 100016);
            answer.addProperty("error_description", "access token check failed");
        } else {
            answer.addProperty("client_id", QQManager.APP_ID);
            answer.addProperty("openid", user[0]);
            if ("1".equals(query.get("unionid"))) {
                answer.addProperty("unionid", user[1]);
            }
        }
        StandInServers.send(exchange, "text/html; charset=utf-8",
                ("callback( " + answer + " );\n").getBytes(StandardCharsets.UTF_8));
    }
}
