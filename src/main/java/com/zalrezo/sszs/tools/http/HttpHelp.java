/*
 * Wraps each server call in a static method that fills a request bean, flattens it to form fields
 * and returns an Rx Observable. For the main API every method takes the same path. It sets the
 * bean's fields, turns them into a Map with a new BaseRequestInfo's toMapPrames, and builds a
 * fresh Retrofit for API_BASE_URL from LoadApiServiceHelp.getUrlRetrofit. It then creates an
 * ApiService proxy, calls the matching endpoint and composes ApiServiceHelp.applySchedulers(). The
 * QQ and WeChat lookups instead use their own base URLs with a String or Gson converter and set
 * their schedulers inline. No state is kept between calls; only toolRunPatternCfg reads the shared
 * LoginMagaer session.
 */
package com.zalrezo.sszs.tools.http;

import com.zalrezo.core.http.ApiServiceHelp;
import com.zalrezo.sszs.bean.request.BaseRequestInfo;
import com.zalrezo.sszs.bean.request.GameToolListRequestInfo;
import com.zalrezo.sszs.bean.request.GetGroupRequestInfo;
import com.zalrezo.sszs.bean.request.GetHuanxinConfigRequstInfo;
import com.zalrezo.sszs.bean.request.GetVersionInfo;
import com.zalrezo.sszs.bean.request.LoginRequestInfo;
import com.zalrezo.sszs.bean.request.ModolListRequestInfo;
import com.zalrezo.sszs.bean.request.ModolListRequestInfo2;
import com.zalrezo.sszs.bean.request.RegisterRequestInfo;
import com.zalrezo.sszs.bean.request.SendSMSVerifyCodeRequestInfo;
import com.zalrezo.sszs.bean.request.TestRequestInfo;
import com.zalrezo.sszs.bean.request.ThirdLoginRequestInfo;
import com.zalrezo.sszs.bean.request.UploadGameRequestInfo;
import com.zalrezo.sszs.bean.request.VerifySNSVerifyCodeRequestInfo;
import com.zalrezo.sszs.bean.response.QQUnionIdInfo;
import com.zalrezo.sszs.menum.EClientType;
import com.zalrezo.sszs.tools.login.LoginMagaer;
import com.zalrezo.sszs.tools.wx.WXManager;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * All members are static and the class has no fields, so each call is independent and nothing
 * enforces an order such as sending a code before verifying it.
 */
public class HttpHelp {

    /**
     * Returns a raw Observable like every method here except getWXAccessToken, so subscribers
     * receive Object and must cast the result, here to Test.
     */
    public static Observable test(String name) throws Exception {
        TestRequestInfo testRequestInfo = new TestRequestInfo();
        testRequestInfo.name = name;

        return LoadApiServiceHelp.getUrlRetrofit(HttpDomainHelp.API_BASE_URL).create(ApiService.class).test(new BaseRequestInfo().toMapPrames(testRequestInfo)).compose(ApiServiceHelp.applySchedulers());

    }

    /**
     * 注册
     *
     * @param MobilePhone 手机号码
     * @param Password    密码
     * @param VerifyCode  验证码
     * @throws Exception
     */
    public static Observable register(String MobilePhone, String Password, String VerifyCode) throws Exception {
        // VerifyCode is stored in the bean's MobilePhoneSMSVerifyCode field, so the field name
        // differs from the parameter name.
        RegisterRequestInfo registerRequestInfo = new RegisterRequestInfo();
        registerRequestInfo.MobilePhone = MobilePhone;
        registerRequestInfo.Password = Password;
        registerRequestInfo.MobilePhoneSMSVerifyCode = VerifyCode;


        // Each call builds a new OkHttpClient and Retrofit instance, so no connection pool or
        // settings are shared between requests.
        return LoadApiServiceHelp.getUrlRetrofit(HttpDomainHelp.API_BASE_URL).create(ApiService.class).register(new BaseRequestInfo().toMapPrames(registerRequestInfo)).compose(ApiServiceHelp.applySchedulers());
    }

    /**
     * 获取注册短信验证码
     *
     * @param MobilePhone 手机号码
     * @throws Exception
     */
    public static Observable getVerifyCode(String MobilePhone) throws Exception {
        // getVerifyCode and getPassWordVerifyCode build the same single-field bean and differ only
        // in the endpoint: the registration page or the password-recovery page.
        SendSMSVerifyCodeRequestInfo sendSMSVerifyCodeRequestInfo = new SendSMSVerifyCodeRequestInfo();
        sendSMSVerifyCodeRequestInfo.MobilePhone = MobilePhone;

        // toMapPrames runs synchronously here, so any exception it throws escapes through the
        // declared throws Exception before an Observable exists.
        Map<String, String> paras = new BaseRequestInfo().toMapPrames(sendSMSVerifyCodeRequestInfo);
        return LoadApiServiceHelp.getUrlRetrofit(HttpDomainHelp.API_BASE_URL).create(ApiService.class).getVeryfyCode(paras).compose(ApiServiceHelp.applySchedulers());
    }


    /**
     * 重置密码
     *
     * @param MobilePhone           手机号码
     * @param MobilePhoneVerifyCode 验证码
     * @param NewPassword           新 密码
     * @throws Exception
     */
    public static Observable resetPwd(String MobilePhone, String MobilePhoneVerifyCode, String NewPassword) throws Exception {
        // Reuses RegisterRequestInfo, so NewPassword travels in the Password field and the code in
        // MobilePhoneSMSVerifyCode. The argument order differs from register: here the code comes
        // before the password, so swapping them silently sends the wrong values.
        RegisterRequestInfo registerRequestInfo = new RegisterRequestInfo();
        registerRequestInfo.MobilePhone = MobilePhone;
        registerRequestInfo.Password = NewPassword;
        registerRequestInfo.MobilePhoneSMSVerifyCode = MobilePhoneVerifyCode;


        return LoadApiServiceHelp.getUrlRetrofit(HttpDomainHelp.API_BASE_URL).create(ApiService.class).resetPwd(new BaseRequestInfo().toMapPrames(registerRequestInfo)).compose(ApiServiceHelp.applySchedulers());
    }


    /**
     * 获取密码短信验证码
     *
     * @param MobilePhone 手机号码
     * @throws Exception
     */
    public static Observable getPassWordVerifyCode(String MobilePhone) throws Exception {
        SendSMSVerifyCodeRequestInfo sendSMSVerifyCodeRequestInfo = new SendSMSVerifyCodeRequestInfo();
        sendSMSVerifyCodeRequestInfo.MobilePhone = MobilePhone;

        Map<String, String> paras = new BaseRequestInfo().toMapPrames(sendSMSVerifyCodeRequestInfo);
        // Targets the FindPassword page's SendSMSVerifyCode action; the fields sent are identical
        // to those of getVerifyCode.
        return LoadApiServiceHelp.getUrlRetrofit(HttpDomainHelp.API_BASE_URL).create(ApiService.class).getpasswordVeryfyCode(paras).compose(ApiServiceHelp.applySchedulers());
    }

    /**
     * 获取版本信息
     *
     * @throws Exception
     */
    public static Observable getversion() throws Exception {
        // DeviceType is always 1 and no other field is set, so callers cannot ask about another
        // device type.
        GetVersionInfo getVersionInfo = new GetVersionInfo();
        getVersionInfo.DeviceType = 1;


        return LoadApiServiceHelp.getUrlRetrofit(HttpDomainHelp.API_BASE_URL).create(ApiService.class).getversion(new BaseRequestInfo().toMapPrames(getVersionInfo)).compose(ApiServiceHelp.applySchedulers());
    }

    /**
     * 注册环信用户
     *
     * @throws Exception
     */
    public static Observable registerHx(int ClientType, String Token) throws Exception {
        // Both values come straight from the caller. ClientType is passed through as given, unlike
        // thirdPartyLogin, which always sends the Android client type.
        GetHuanxinConfigRequstInfo getHuanxinConfigRequstInfo = new GetHuanxinConfigRequstInfo();
        getHuanxinConfigRequstInfo.ClientType = ClientType;
        getHuanxinConfigRequstInfo.Token = Token;

        Map<String, String> paras = new BaseRequestInfo().toMapPrames(getHuanxinConfigRequstInfo);
        return LoadApiServiceHelp.getUrlRetrofit(HttpDomainHelp.API_BASE_URL).create(ApiService.class).regiseterHx(paras).compose(ApiServiceHelp.applySchedulers());
    }


    /**
     * 登录
     *
     * @param UserName
     * @param UserPassword
     */
    public static Observable login(String UserName, String UserPassword) throws Exception {
        // The response is typed ResultInfo<UserInfo>, the same shape that register, resetPwd and
        // thirdPartyLogin return.
        LoginRequestInfo loginRequestInfo = new LoginRequestInfo();
        loginRequestInfo.UserName = UserName;
        loginRequestInfo.UserPassword = UserPassword;

        Map<String, String> paras = new BaseRequestInfo().toMapPrames(loginRequestInfo);
        return LoadApiServiceHelp.getUrlRetrofit(HttpDomainHelp.API_BASE_URL).create(ApiService.class).login(paras).compose(ApiServiceHelp.applySchedulers());
    }


    /**
     * 注册验证码验证
     *
     * @param MobilePhone              手机号码
     * @param MobilePhoneSMSVerifyCode 验证码
     */
    public static Observable verifySMSVerifyCode(String MobilePhone, String MobilePhoneSMSVerifyCode) throws Exception {
        // verifySMSVerifyCode and verifyPassWordSMSVerifyCode send the same two-field bean and
        // differ only in which page's VerifySMSVerifyCode action they hit. Both responses are an
        // untyped ResultInfo.
        VerifySNSVerifyCodeRequestInfo verifySNSVerifyCodeRequestInfo = new VerifySNSVerifyCodeRequestInfo();
        verifySNSVerifyCodeRequestInfo.MobilePhone = MobilePhone;
        verifySNSVerifyCodeRequestInfo.MobilePhoneSMSVerifyCode = MobilePhoneSMSVerifyCode;

        Map<String, String> paras = new BaseRequestInfo().toMapPrames(verifySNSVerifyCodeRequestInfo);
        return LoadApiServiceHelp.getUrlRetrofit(HttpDomainHelp.API_BASE_URL).create(ApiService.class).verifySMSVerifyCode(paras).compose(ApiServiceHelp.applySchedulers());
    }

    /**
     * 修改密码验证码验证
     *
     * @param MobilePhone              手机号码
     * @param MobilePhoneSMSVerifyCode 验证码
     */
    public static Observable verifyPassWordSMSVerifyCode(String MobilePhone, String MobilePhoneSMSVerifyCode) throws Exception {
        VerifySNSVerifyCodeRequestInfo verifySNSVerifyCodeRequestInfo = new VerifySNSVerifyCodeRequestInfo();
        verifySNSVerifyCodeRequestInfo.MobilePhone = MobilePhone;
        verifySNSVerifyCodeRequestInfo.MobilePhoneSMSVerifyCode = MobilePhoneSMSVerifyCode;

        Map<String, String> paras = new BaseRequestInfo().toMapPrames(verifySNSVerifyCodeRequestInfo);
        return LoadApiServiceHelp.getUrlRetrofit(HttpDomainHelp.API_BASE_URL).create(ApiService.class).verifyPassWordSMSVerifyCode(paras).compose(ApiServiceHelp.applySchedulers());
    }


    /**
     * 获取所有的分组
     *
     * @param Token Token
     */
    public static Observable getAllGroup(String Token) throws Exception {
        // getAllGroup and getAllGroupAndGameInfo send the same token-only bean. The first asks for
        // the group list as GroupListInfo; the second asks for the games in all groups as
        // GameBoxInfo.
        GetGroupRequestInfo getGroupRequestInfo = new GetGroupRequestInfo();
        getGroupRequestInfo.Token = Token;

        Map<String, String> paras = new BaseRequestInfo().toMapPrames(getGroupRequestInfo);
        return LoadApiServiceHelp.getUrlRetrofit(HttpDomainHelp.API_BASE_URL).create(ApiService.class).getUserAccountBoxGroup(paras).compose(ApiServiceHelp.applySchedulers());
    }


    /**
     * 获取所有的游戏
     *
     * @param Token Token
     */
    public static Observable getAllGroupAndGameInfo(String Token) throws Exception {
        GetGroupRequestInfo getGroupRequestInfo = new GetGroupRequestInfo();
        getGroupRequestInfo.Token = Token;

        Map<String, String> paras = new BaseRequestInfo().toMapPrames(getGroupRequestInfo);
        return LoadApiServiceHelp.getUrlRetrofit(HttpDomainHelp.API_BASE_URL).create(ApiService.class).getUserAccountBox(paras).compose(ApiServiceHelp.applySchedulers());
    }

    /**
     * 添加游戏
     *
     * @param uploadGameRequestInfo
     */
    public static Observable uploadUserAccountBox(UploadGameRequestInfo uploadGameRequestInfo) throws Exception {

        // The caller builds the whole UploadGameRequestInfo, so this method adds nothing to it.
        // The reply is parsed as GameBoxInfo, the same as getAllGroupAndGameInfo.
        Map<String, String> paras = new BaseRequestInfo().toMapPrames(uploadGameRequestInfo);
        return LoadApiServiceHelp.getUrlRetrofit(HttpDomainHelp.API_BASE_URL).create(ApiService.class).uploadUserAccountBox(paras).compose(ApiServiceHelp.applySchedulers());
    }

    /**
     * 获取游戏工具
     *
     * @param GameSign
     */
    public static Observable getToolScriptList(String GameSign) throws Exception {
        // Only GameSign is sent; no token is attached, unlike the group and template calls.
        GameToolListRequestInfo gameToolListRequest = new GameToolListRequestInfo();
        gameToolListRequest.GameSign = GameSign;

        Map<String, String> paras = new BaseRequestInfo().toMapPrames(gameToolListRequest);
        return LoadApiServiceHelp.getUrlRetrofit(HttpDomainHelp.API_BASE_URL).create(ApiService.class).getToolScriptList(paras).compose(ApiServiceHelp.applySchedulers());
    }


    /**
     * 获取工具配置模板
     *
     * @param ToolId 工具id
     */
    public static Observable getToolCfgPatternt(int ToolId) throws Exception {
        // The map holds only strings, so toMapPrames has to render the int ToolId as text. This
        // reply and that of toolRunPatternCfg are both parsed as ModelListResponseInfo.
        ModolListRequestInfo modolListRequestInfo = new ModolListRequestInfo();
        modolListRequestInfo.ToolId = ToolId;

        Map<String, String> paras = new BaseRequestInfo().toMapPrames(modolListRequestInfo);
        return LoadApiServiceHelp.getUrlRetrofit(HttpDomainHelp.API_BASE_URL).create(ApiService.class).getToolCfgPatternt(paras).compose(ApiServiceHelp.applySchedulers());
    }


    /**
     * 获取模板列表
     *
     * @param TidMD5
     */
    public static Observable toolRunPatternCfg(String TidMD5) throws Exception {
        ModolListRequestInfo2 modolListRequestInfo2 = new ModolListRequestInfo2();
        modolListRequestInfo2.TidMD5 = TidMD5;
        // The token is read from LoginMagaer's current user at call time rather than passed in.
        // The user info must therefore already be set, or dereferencing it throws before any
        // request is built.
        modolListRequestInfo2.Token = LoginMagaer.getInstance().getmUserInfo().Token;

        Map<String, String> paras = new BaseRequestInfo().toMapPrames(modolListRequestInfo2);
        return LoadApiServiceHelp.getUrlRetrofit(HttpDomainHelp.API_BASE_URL).create(ApiService.class).toolRunPatternCfg(paras).compose(ApiServiceHelp.applySchedulers());
    }


    /**
     * 第三方登录
     */
    public static Observable thirdPartyLogin(int ConnectType, String ConnectOpenId, String ConnectUID) throws Exception {


        ThirdLoginRequestInfo thirdLoginRequestInfo = new ThirdLoginRequestInfo();
        thirdLoginRequestInfo.ConnectOpenId = ConnectOpenId;
        thirdLoginRequestInfo.ConnectType = ConnectType;
        thirdLoginRequestInfo.ConnectUID = ConnectUID;
        // ClientType is always the Android value, whatever the caller passes for the three Connect
        // fields.
        thirdLoginRequestInfo.ClientType = EClientType.Android.getIntValue();

        Map<String, String> paras = new BaseRequestInfo().toMapPrames(thirdLoginRequestInfo);
        return LoadApiServiceHelp.getUrlRetrofit(HttpDomainHelp.API_BASE_URL).create(ApiService.class).thirdPartyLogin(paras).compose(ApiServiceHelp.applySchedulers());
    }


    public static Observable getQQUnionId(String access_token)throws Exception{
        // Uses the String converter because this endpoint is declared as Observable<String>, so
        // the body arrives unparsed. The unionid query is always the literal "1". The schedulers
        // are set inline rather than through applySchedulers: the request and unsubscription run
        // on the io scheduler, and results arrive on the Android main thread.
        return LoadApiServiceHelp.getStringConverterUrlRetrofit(HttpDomainHelp.API_QQ_LOGIN_URL).create(ApiService.class).getQQUnionId(access_token,"1").subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 微信授权code换取openid和unionid
     */
    public static Observable<QQUnionIdInfo> getWXAccessToken(String code) {
        // Uses the plain Gson converter instead of LoadConverterFactory and sends the WXManager
        // app id and secret. grant_type is fixed to authorization_code, the OAuth 2.0 code
        // exchange, and the JSON reply is parsed into QQUnionIdInfo. Unlike the other methods,
        // this one declares no checked exception.
        return LoadApiServiceHelp.getGsonConverterUrlRetrofit(HttpDomainHelp.API_WX_LOGIN_URL).create(ApiService.class).getWXAccessToken(WXManager.APP_ID, WXManager.APP_SECRET, code, "authorization_code").subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
