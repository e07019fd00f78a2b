// 替身:广告 SDK 缺失的 Product 类,一条推荐产品记录(id、名称、状态、相关产品 id)
package com.zaltato.android.model;

public class Product {

	private String id;
	private String name;
	private int state;
	private String firstRelatedId;
	private String secondRelatedId;
	private String thirdRelatedId;
	private String fourthRelatedId;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getState() {
		return state;
	}

	public String getFirstRelatedId() {
		return firstRelatedId;
	}

	public String getSecondRelatedId() {
		return secondRelatedId;
	}

	public String getThirdRelatedId() {
		return thirdRelatedId;
	}

	public String getFourthRelatedId() {
		return fourthRelatedId;
	}
}
