/*
 * Turns a request object into the three form fields the server expects. The JSON is encrypted with
 * SignUtil.des, and a random index is sent alongside it and used when signing the encrypted text.
 */
package com.zalrezo.sszs.bean.request;

import com.zalrezo.core.utils.jsons.JsonUtil;
import com.zalrezo.sszs.tools.util.SignUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 请求后台的表单参数：R 签名下标，Data DES加密后的JSON，Sign 签名
 */
public class BaseRequestInfo {

    /**
     * 把请求对象转成表单参数
     *
     * @param requestValue 请求对象，按字段名转JSON
     */
    public Map<String, String> toMapPrames(Object requestValue) {
        String json = JsonUtil.objectToString(requestValue);
        // nextInt(8) gives 0 to 7, sent as a decimal string under R; for example, r = 3 becomes
        // R=3.
        int r = new Random().nextInt(8);
        String data = SignUtil.des(json);
        Map<String, String> map = new HashMap<>();
        map.put("R", "" + r);
        map.put("Data", data);
        map.put("Sign", SignUtil.sign(data, r, 0));
        return map;
    }
}
