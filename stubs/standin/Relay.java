/*
 * Stand-in for the relay server (the backend's WebSocket "中台" at Config.WebSocketApiUrl) that
 * carries commands between the phone and the user's PC. The handshake must carry R, Data
 * (DES of ConnectRequestInfo's JSON) and Sign (sign of Data + R with index R) and a current token.
 * Each frame from the phone is a WSMsgContent {AccToken, ReceiveId, SendMsg, MessageId,
 * MsgTimestamp, CommandType}: the relay checks the token and that ReceiveId is the user's PC,
 * decrypts SendMsg, checks that CommandType is the message's and hands the command to the PC
 * (Pc); a refused frame is answered with a WSResponseInfo whose Success is false. It also sends
 * the PC's heartbeat at an interval.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static standin.StandInServers.num;
import static standin.StandInServers.str;

class Relay extends WebSocketServer {

    private final Backend backend;
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    Relay(InetSocketAddress address, Backend backend, ScheduledExecutorService timer, long heartBeatSeconds) {
        super(address);
        this.backend = backend;
        setReuseAddr(true);
        timer.scheduleAtFixedRate(this::heartBeat, heartBeatSeconds, heartBeatSeconds, TimeUnit.SECONDS);
    }

    /**
     * 启动并等到端口绑定完成
     */
    void startAndWait() throws Exception {
        start();
        started.await();
        if (startError != null) {
            throw startError;
        }
    }

    /**
     * 中台发给手机端的帧(WSResponseInfo)，MsgTimestamp为秒
     */
    static JsonObject frame(boolean success, int errorCode, String errorMessage, String messageId, int commandType,
                            JsonObject resultData) {
        JsonObject frame = new JsonObject();
        frame.addProperty("SourceAccId", resultData == null ? "" : str(resultData, "SendAccId"));
        frame.addProperty("Success", success);
        frame.addProperty("ErrorCode", errorCode);
        frame.addProperty("ErrorMessage", errorMessage);
        frame.addProperty("MessageId", messageId);
        frame.addProperty("MsgTimestamp", System.currentTimeMillis() / 1000);
        frame.addProperty("CommandType", commandType);
        frame.add("ResultData", resultData);
        return frame;
    }

    @Override
    public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request)
            throws InvalidDataException {
        ServerHandshakeBuilder response = super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
        String resource = request.getResourceDescriptor();
        Map<String, String> query = StandInServers.params(resource.contains("?") ? resource.substring(resource.indexOf('?') + 1) : "");
        if (!StandInServers.signed(query.get("Data"), query.get("R"), query.get("Sign"))) {
            throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "sign check failed");
        }
        try {
            JsonObject connect = StandInServers.object(StandInServers.crypt(query.get("Data"), 2));
            conn.setAttachment(backend.user(str(connect, "token")));
        } catch (Backend.Refusal r) {
            throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "token refused: " + r.code);
        } catch (RuntimeException e) {
            throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "unreadable Data");
        }
        return response;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Backend.User user = conn.getAttachment();
        user.pc.connected(conn);
        StandInServers.log("relay: user " + user.id + " connected");
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Backend.User user = conn.getAttachment();
        if (user != null) {
            user.pc.disconnected(conn);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        Backend.User user = conn.getAttachment();
        JsonObject envelope;
        try {
            envelope = StandInServers.object(text);
        } catch (RuntimeException e) {
            // 手机端有时把加密的消息本身也发一遍，它不是中台的消息格式，不转发
            return;
        }
        try {
            if (backend.user(str(envelope, "AccToken")) != user) {
                throw new Backend.Refusal(600, "Token与连接的用户不符");
            }
            if (!user.pc.name().equals(str(envelope, "ReceiveId"))) {
                throw new Backend.Refusal(0, "接收方不存在");
            }
            if (!user.pc.isOnline()) {
                throw new Backend.Refusal(0, "电脑端助手不在线");
            }
            JsonObject message;
            try {
                message = StandInServers.object(StandInServers.crypt(str(envelope, "SendMsg"), 2));
            } catch (RuntimeException e) {
                throw new Backend.Refusal(0, "消息无法解密");
            }
            if (num(message, "CommandType") != num(envelope, "CommandType")) {
                throw new Backend.Refusal(0, "命令类型与消息不符");
            }
            JsonElement data = message.get("Data");
            user.pc.command(conn, num(message, "CommandType"), data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject());
        } catch (Backend.Refusal r) {
            conn.send(frame(false, r.code, r.getMessage(), str(envelope, "MessageId"), num(envelope, "CommandType"), null).toString());
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            startError = ex;
            started.countDown();
        } else {
            StandInServers.log("relay: " + ex);
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    private void heartBeat() {
        Set<Pc> pcs = new HashSet<>();
        for (WebSocket conn : getConnections()) {
            Backend.User user = conn.getAttachment();
            if (user != null) {
                pcs.add(user.pc);
            }
        }
        for (Pc pc : pcs) {
            pc.heartBeat();
        }
    }
}
