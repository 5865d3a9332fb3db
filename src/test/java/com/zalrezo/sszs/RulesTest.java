/*
 * Checks three behaviours the account and message flows depend on: SignUtil's encrypt and decode
 * round trip and its per-index signature, how LoadResponseBodyConverter turns backend error codes
 * into an exception or a normal result, and that MsgUtil hands on a repeated message only once.
 * The test object itself subscribes to the EventBus to count messages delivered.
 */
package com.zalrezo.sszs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;
import com.zalrezo.core.http.ApiThrowable;
import com.zalrezo.sszs.bean.response.ResultInfo;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.sszs.tools.http.LoadResponseBodyConverter;
import com.zalrezo.sszs.tools.util.MsgUtil;
import com.zalrezo.sszs.tools.util.SignUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The rules the jobs rest on: the message crypt, the backend's answers and dropping repeats. */
public class RulesTest extends JobTestCase {
    /**
     * Each delivered message adds its id, so the list's size is the number of deliveries.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onMsg(Event.IMMsgEvent event) {
        events.add(event.msgInfo.MessageId);
    }

    @Test
    public void cryptRoundTripsAndSignsPerIndex() {
        // Non-ASCII text checks that the cipher round trip keeps UTF-8 content intact.
        String text = "{\"title\":\"游戏一\"}";
        assertNotEquals(text, SignUtil.des(text));
        assertEquals(text, SignUtil.decode(SignUtil.des(text)));
        // Changing only the second argument, 1 against 2, must change the signature.
        assertNotEquals(SignUtil.sign("data", 1, 0), SignUtil.sign("data", 2, 0));
        // Input that is not cipher text decodes to an empty string rather than throwing.
        assertEquals("", SignUtil.decode("not a cipher text"));
    }

    @Test
    public void loginAgainAnswersFailTheCallAndOthersReachTheCaller() throws Exception {
        LoadResponseBodyConverter<ResultInfo> converter = new LoadResponseBodyConverter<>(ResultInfo.class);
        // Exactly these two codes must surface as ApiThrowable instead of a result.
        for (int code : new int[]{600, 603}) {
            try {
                converter.convert(body("{\"Success\":false,\"ErrorCode\":" + code + ",\"ErrorMessage\":\"x\"}"));
                fail("no ApiThrowable for " + code);
            } catch (ApiThrowable e) {
                // The exception carries the same code the body held.
                assertEquals(code, e.code);
            }
        }
        // Any other failure, here code 0, comes back as an ordinary result so the caller can show
        // its message.
        ResultInfo failed = converter.convert(body("{\"Success\":false,\"ErrorCode\":0,\"ErrorMessage\":\"密码错误\"}"));
        assertEquals("密码错误", failed.ErrorMessage);
    }

    @Test
    public void aRepeatedMessageIsHandledOnce() {
        // The bus here is the fresh one resetApp made, so no subscriber from another test is
        // counted.
        EventBus.getDefault().register(this);
        // The message is encrypted with des first, so dealMsg receives it in encrypted form.
        String msg = SignUtil.des("{\"MessageId\":\"m-1\",\"CommandType\":11010,\"Data\":[]}");
        MsgUtil.dealMsg(msg);
        // The same encrypted text twice, so both copies carry MessageId m-1.
        MsgUtil.dealMsg(msg);
        Jobs.idleUntil("the message", () -> !events.isEmpty());
        // After the first delivery another looper second passes, giving a late duplicate time to
        // arrive before the count is checked.
        Jobs.advance(1000);
        assertEquals(1, events.size());
    }

    private static ResponseBody body(String json) {
        // Wraps JSON as an OkHttp body, the input the converter reads.
        return ResponseBody.create(MediaType.parse("application/json"), json);
    }
}
