/*
 * Declares the Retrofit endpoints the app calls: account registration and login, sending and
 * checking SMS codes, password reset, the RegeditUser account action, the user's game groups and
 * boxes, tool scripts and their configuration templates, third-party login, and the QQ and WeChat
 * OAuth lookups. Each POST method takes a Map that Retrofit sends as form-encoded fields. Each
 * returns an Observable of a ResultInfo wrapper, some typed with a payload class and some raw.
 * Several methods share one server page and pick the operation only through the AjaxAction query
 * value in the path, so editing that value changes the operation while the page stays the same.
 * The two GET methods take query parameters instead, and HttpHelp only calls them on Retrofit
 * instances built for the QQ or WeChat base URL.
 */
package com.zalrezo.sszs.tools.http;

import com.zalrezo.sszs.bean.Test;
import com.zalrezo.sszs.bean.response.GameBoxInfo;
import com.zalrezo.sszs.bean.response.GetVersionResultInfo;
import com.zalrezo.sszs.bean.response.GroupListInfo;
import com.zalrezo.sszs.bean.response.HuanxinInfo;
import com.zalrezo.sszs.bean.response.ModelListResponseInfo;
import com.zalrezo.sszs.bean.response.QQUnionIdInfo;
import com.zalrezo.sszs.bean.response.ResultInfo;
import com.zalrezo.sszs.bean.response.ToolListResponseInfo;
import com.zalrezo.sszs.bean.response.UserInfo;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

public interface ApiService {



    /**
     * Unlike every other endpoint, this path has no leading slash, so it resolves relative to the
     * base URL's own path. It is reached through HttpHelp.test with a single name field.
     */
    @POST("test")
    @FormUrlEncoded
    Observable<Test> test(@FieldMap Map<String, String> map);


    /**
     * 注册
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("/Interface/CJUC/RegisterUCAccount.aspx?AjaxAction=Register")
    Observable<ResultInfo<UserInfo>> register(@FieldMap Map<String, String> map);


    /**
     * 获取版本信息
     */
    @FormUrlEncoded
    @POST("/Interface/Upgrade.aspx?AjaxAction=UpgradeVer")
    Observable<ResultInfo<GetVersionResultInfo>> getversion(@FieldMap Map<String, String> map);


    /**
     * 注册获取验证码
     */
    @FormUrlEncoded
    @POST("/Interface/CJUC/RegisterUCAccount.aspx?AjaxAction=SendSMSVerifyCode")
    Observable<ResultInfo> getVeryfyCode(@FieldMap Map<String, String> map);


    /**
     * 找回密码获取验证码
     */
    @FormUrlEncoded
    @POST("/Interface/CJUC/FindPassword.aspx?AjaxAction=SendSMSVerifyCode")
    Observable<ResultInfo> getpasswordVeryfyCode(@FieldMap Map<String, String> map);


    /**
     * 注册环信用户
     */
    @FormUrlEncoded
    @POST("/Interface/EasemobRegeditUser.aspx?AjaxAction=RegeditUser")
    Observable<ResultInfo<HuanxinInfo>> regiseterHx(@FieldMap Map<String, String> map);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/Interface/CJUC/LoginUCAccount.aspx?AjaxAction=Login")
    Observable<ResultInfo<UserInfo>> login(@FieldMap Map<String, String> map);

    /**
     * 注册验证码验证
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("/Interface/CJUC/RegisterUCAccount.aspx?AjaxAction=VerifySMSVerifyCode")
    Observable<ResultInfo> verifySMSVerifyCode(@FieldMap Map<String, String> map);


    /**
     * 找回密码验证码验证
     */
    @FormUrlEncoded
    @POST("/Interface/CJUC/FindPassword.aspx?AjaxAction=VerifySMSVerifyCode")
    Observable<ResultInfo> verifyPassWordSMSVerifyCode(@FieldMap Map<String, String> map);


    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("/Interface/CJUC/FindPassword.aspx?AjaxAction=ChangePwd")
    Observable<ResultInfo<UserInfo>> resetPwd(@FieldMap Map<String, String> map);


    /**
     * 获取分组列表
     */
    @FormUrlEncoded
    @POST("/Interface/UserAccountBox.aspx?AjaxAction=GetUserAccountBoxGroup")
    Observable<ResultInfo<GroupListInfo>> getUserAccountBoxGroup(@FieldMap Map<String, String> map);


    /**
     * 所有的分组里面的游戏
     */
    @FormUrlEncoded
    @POST("/Interface/UserAccountBox.aspx?AjaxAction=GetUserAccountBox")
    Observable<ResultInfo<GameBoxInfo>> getUserAccountBox(@FieldMap Map<String, String> map);

    /**
     * 添加游戏
     */
    @FormUrlEncoded
    @POST("/Interface/UserAccountBox.aspx?AjaxAction=UploadUserAccountBox")
    Observable<ResultInfo<GameBoxInfo>> uploadUserAccountBox(@FieldMap Map<String, String> map);


    /**
     * 获取游戏工具
     */
    @FormUrlEncoded
    @POST("/Interface/ToolScript.aspx?AjaxAction=GetToolScriptList")
    Observable<ResultInfo<ToolListResponseInfo>> getToolScriptList(@FieldMap Map<String, String> map);



    /**
     * 获取工具配置模板
     */
    @FormUrlEncoded
    @POST("/Interface/ToolCfgPatternt.aspx?AjaxAction=GetToolCfgPatternt")
    Observable<ResultInfo<ModelListResponseInfo>> getToolCfgPatternt(@FieldMap Map<String, String> map);



    /**
     * 获取模板列表
     */
    @FormUrlEncoded
    @POST("/Interface/ToolRunPatternCfg.aspx?AjaxAction=GetCfg")
    Observable<ResultInfo<ModelListResponseInfo>> toolRunPatternCfg(@FieldMap Map<String, String> map);


    /**
     * 第三方登录
     * @param map
     */
    @FormUrlEncoded
    @POST("/Interface/CJUC/ThirdPartyLogin.aspx?AjaxAction=ThirdPartyLoginFun")
    Observable<ResultInfo<UserInfo>> thirdPartyLogin(@FieldMap Map<String,String> map);


    /**
     * 获取qq的unionId
     * @param accessToken
     */
    @GET("/oauth2.0/me")
    Observable<String> getQQUnionId(@Query("access_token")String accessToken,@Query("unionid")String unionid);

    /**
     * 用微信授权的code换取openid和unionid
     */
    @GET("/sns/oauth2/access_token")
    Observable<QQUnionIdInfo> getWXAccessToken(@Query("appid")String appid,@Query("secret")String secret,@Query("code")String code,@Query("grant_type")String grantType);
}
