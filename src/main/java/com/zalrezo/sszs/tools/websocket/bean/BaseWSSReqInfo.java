/*
 * Shared envelope for websocket messages, turned into text in three ways: reflective JSON passed
 * through SignUtil.des, the same JSON without encryption, or a flat JSONObject whose keys are
 * every non-static field name lowercased and sorted. Subclasses inherit all three, and the
 * reflective path walks up from the runtime class, so their fields are included. The Parcelable
 * half writes the ten fields here in a fixed order that the Parcel constructor reads back, and
 * each subclass appends its own fields after super.
 */
package com.zalrezo.sszs.tools.websocket.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalrezo.core.utils.jsons.JsonUtil;
import com.zalrezo.sszs.tools.util.SignUtil;
import com.zalrezo.util.StringUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * description：往服务器发送的通用父类
 */
public class BaseWSSReqInfo implements Parcelable {

    /**
     * 用户登录后获取的令牌
     */
    public String AccToken;
    public int Success;
    /**
     * 错误码
     */
    public int ErrorCode;
    /**
     * 错误信息
     */
    public String ErrorMessage;
    /**
     * ID
     */
    public String MessageId;
    /**
     * 时间戳
     */
    public long MsgTimestamp;
    /**
     * 命令类型
     */
    public int CommandType;
    /**
     * 状态
     */
    public String Status;
    public String key;
    public int CmdDirection;


    /**
     * DES加密请求方法
     *
     * @throws Exception
     */
    public String toJson() throws Exception {
        String json = JsonUtil.objectToString(this);
        // An empty serialization returns "" instead of encrypting an empty string; exceptions from
        // the encryption step propagate to the caller.
        if (StringUtil.isEmpty(json)) {
            return "";
        } else {
            return SignUtil.des(json);
        }
    }

    /**
     * DES加密请求方法不转译HTML字符
     *
     * @throws Exception
     */
    public String toJsonDisableHtmlEscaping() throws Exception {
        // Same flow as toJson; only the serializer call differs.
        String json = JsonUtil.objectToStringDisableHtmlEscaping(this);
        if (StringUtil.isEmpty(json)) {
            return "";
        } else {
            return SignUtil.des(json);
        }
    }

    /**
     * 无加密请求方法
     */
    public String toJsonNoEncode() {
        String json = JsonUtil.objectToString(this);
        // A null or empty result becomes "", so this method never returns null.
        if (TextUtils.isEmpty(json)) {
            json = "";
        }
        return json;
    }


    /**
     * 根据类属性生成按字段名排序的JSON参数
     *
     * @throws Exception
     */
    public String toPrames() throws Exception {
        return getProperty();
    }

    /**
     * 按字段名排序
     */
    public class SortComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            ClassInfo a = (ClassInfo) lhs;
            ClassInfo b = (ClassInfo) rhs;
            // Keys are already lowercased in getRecursion, so this is a plain alphabetical order;
            // equal keys compare as 0 and keep their collection order under the stable
            // Collections.sort.
            return a.key.toLowerCase().compareTo(b.key.toLowerCase());
        }

    }

    /**
     * 拼接所有字段为JSON
     *
     * @throws Exception
     */
    protected String getProperty() throws Exception {
        Class<?> c = this.getClass();
        List<ClassInfo> dataList = new ArrayList<>();
        //递归循环子类和父类的变量和值
        dataList = getRecursion(c, dataList);
        if (dataList.size() > 0) {
            Comparator comp = new SortComparator();
            // Example for this class alone: acctoken, cmddirection, commandtype, errorcode,
            // errormessage, key, messageid, msgtimestamp, status, success; a WSSLoginInfo adds
            // loginaccid between key and messageid.
            Collections.sort(dataList, comp);
        }
        JSONObject jsonObject = new JSONObject();
        for (ClassInfo m : dataList) {
            // Subclass fields are collected first, so if two field names differ only in case, the
            // superclass value is put later and wins the shared key. A null value leaves its key
            // out.
            jsonObject.put(m.key, m.value);
        }
        return jsonObject.toString();
    }

    /**
     * 递归反射子类与父类的所有非静态字段和值
     *
     * @throws Exception
     */
    private List<ClassInfo> getRecursion(Class<?> clazz, List<ClassInfo> dataList) throws Exception {
        Field[] field = clazz.getDeclaredFields();
        for (Field f : field) {
            // setAccessible lets f.get read non-public fields on any class in the chain; the
            // values always come from this instance.
            f.setAccessible(true);
            if (!Modifier.isStatic(f.getModifiers())) {
                ClassInfo dataInfo = new ClassInfo();
                dataInfo.key = f.getName().toLowerCase();
                dataInfo.value = f.get(this);
                dataList.add(dataInfo);
            }
        }
        //判断有无父类
        if (clazz.getSuperclass() != null && clazz.getSuperclass() != Object.class) {
            return getRecursion(clazz.getSuperclass(), dataList);
        } else {
            return dataList;
        }
    }


    public BaseWSSReqInfo() {
        super();
    }

    public class ClassInfo {
        public String key;
        public Object value;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: the Parcel constructor reads the same fields in the same
        // order, and subclasses write theirs after this call.
        dest.writeString(this.AccToken);
        dest.writeInt(this.Success);
        dest.writeInt(this.ErrorCode);
        dest.writeString(this.ErrorMessage);
        dest.writeString(this.MessageId);
        dest.writeLong(this.MsgTimestamp);
        dest.writeInt(this.CommandType);
        dest.writeString(this.Status);
        dest.writeString(this.key);
        dest.writeInt(this.CmdDirection);
    }

    protected BaseWSSReqInfo(Parcel in) {
        this.AccToken = in.readString();
        this.Success = in.readInt();
        this.ErrorCode = in.readInt();
        this.ErrorMessage = in.readString();
        this.MessageId = in.readString();
        this.MsgTimestamp = in.readLong();
        this.CommandType = in.readInt();
        this.Status = in.readString();
        this.key = in.readString();
        this.CmdDirection = in.readInt();
    }

    /**
     * Always rebuilds a plain BaseWSSReqInfo, so each subclass declares its own CREATOR to come
     * back as itself.
     */
    public static final Creator<BaseWSSReqInfo> CREATOR = new Creator<BaseWSSReqInfo>() {
        @Override
        public BaseWSSReqInfo createFromParcel(Parcel source) {
            return new BaseWSSReqInfo(source);
        }

        @Override
        public BaseWSSReqInfo[] newArray(int size) {
            return new BaseWSSReqInfo[size];
        }
    };
}
