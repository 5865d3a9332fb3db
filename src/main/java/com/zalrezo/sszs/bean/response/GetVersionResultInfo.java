/*
 * Serializable result object with eight private String fields, each reached only through a plain
 * getter and setter pair. Values such as sizes, version codes and timestamps stay strings here, so
 * any parsing is left to callers.
 */
package com.zalrezo.sszs.bean.response;

import java.io.Serializable;

public class GetVersionResultInfo implements Serializable
{
	/**
	 * Keeping this fixed at 1L lets previously serialized instances still deserialize after
	 * compatible changes such as added fields. Changing it makes those older streams fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	// 时间戳
	private String ExecuteTime;
	public String getExecuteTime()
	{
		return ExecuteTime;
	}
	public void setExecuteTime(String executeTime)
	{
		ExecuteTime = executeTime;
	}
	/**
	 * Exposes the private constant statically; this getter plays no part in serialization itself.
	 */
	public static long getSerialVersionUID()
	{
		return serialVersionUID;
	}

	// 最新版本号
	private String AppVersion;
	// 最新执行文件的下载地址
	private String AppUrl;
	// 更新类型
	private String UpdateType;
	// 执行文件的字节大小
	private String AppSize;
	// 字符串形式的版本号
	private String AppVersionCode;
	// 本次更新的说明信息
	private String UpdateContent;
	// 执行程序的名字
	private String AppName;

	public String getAppVersion()
	{
		return AppVersion;
	}

	public void setAppVersion(String appVersion)
	{
		AppVersion = appVersion;
	}

	public String getAppUrl()
	{
		return AppUrl;
	}

	public void setAppUrl(String appUrl)
	{
		AppUrl = appUrl;
	}

	public String getUpdateType()
	{
		return UpdateType;
	}

	public void setUpdateType(String updateType)
	{
		UpdateType = updateType;
	}

	public String getAppSize()
	{
		return AppSize;
	}

	public void setAppSize(String appSize)
	{
		AppSize = appSize;
	}

	public String getAppVersionCode()
	{
		return AppVersionCode;
	}

	public void setAppVersionCode(String appVersionCode)
	{
		AppVersionCode = appVersionCode;
	}

	public String getUpdateContent()
	{
		return UpdateContent;
	}

	public void setUpdateContent(String updateContent)
	{
		UpdateContent = updateContent;
	}

	public String getAppName()
	{
		return AppName;
	}

	public void setAppName(String appName)
	{
		AppName = appName;
	}
}
