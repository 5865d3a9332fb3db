/*
 * Plain holder for one name string; unlike its neighbours it is not Parcelable.
 */
package com.zalrezo.sszs.bean.response;

public class TestResponseInfo{

	public String name;
}
