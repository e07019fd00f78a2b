/*
 * Serializable holder for one order line: order id, goods name, code, type and unit, amount, unit
 * price, status, remark, due time and a selection flag. The constructor fills every field through
 * its setter; the setters only assign, with no checks, and the fields are also public, so callers
 * may bypass them. Numeric and flag fields are boxed types and may hold null.
 */
package com.syvira.android.model;

import java.io.Serializable;

public class OrderItemBean implements Serializable{

	public String orderId; //订单编号
	public String goodsName; //商品名称
	public String goodsCode; //商品代码
	public String goodsType; //商品类型
	public String goodsUnit; //商品单位
	public Double amount; //订单金额  amount
	public String status; //订单状态 	
	public Double price; //单价
	public String remark; //备注
	public String dueTime; //下单时间
	/**
	 * Boxed Boolean: null is allowed, and unboxing getFlag() in a condition throws
	 * NullPointerException when it is null.
	 */
	public Boolean flag;//是否选中

    /**
     * Parameter order differs from field order (flag comes first), and most parameters are
     * Strings, so swapped arguments compile without error.
     */
    public OrderItemBean(Boolean flag, String orderId, String goodsName, String goodsCode,
    		String goodsType, String goodsUnit,
            Double amount, String status, Double price, String remark, String dueTime) {

    	// Values are stored as given; null for any argument is accepted.
    	setFlag(flag);
        setOrderId(orderId);
        setGoodsName(goodsName);
        setGoodsCode(goodsCode);
        setGoodsType(goodsType);
        setGoodsUnit(goodsUnit);
        setAmount(amount);
        setStatus(status);
        setPrice(price);
        setRemark(remark);
        setDueTime(dueTime);
    }
    public String getStatus() {
		return this.status;
	}
    
    public void setFlag(Boolean flag){
    	this.flag = flag;
    }
    
    public void setPrice(Double price) {
		this.price = price;
	}
    
    public void setStatus(String status) {
		this.status = status;
	}
    
    public String getRemark() {
		return this.remark;
	}
    
    public void setAmount(Double amount) {
		this.amount = amount;
	}
    
    public void setRemark(String remark) {
		this.remark = remark;
	}
        
    public String getDueTime() {
		return this.dueTime;
	}
    
    
    public void setDueTime(String dueTime) {
		this.dueTime = dueTime;
	}
    
    public Boolean getFlag(){
		return this.flag;
	}
    public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getOrderId(){
		return this.orderId;
	}
	
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String getGoodsName(){
		return this.goodsName;
	}
	
	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}
	
	public String getGoodsCode(){
		return this.goodsCode;
	}
	

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}
	
	public String getGoodsType(){
		return this.goodsType;
	}
	
	public void setGoodsUnit(String goodsUnit) {
		this.goodsUnit = goodsUnit;
	}
	
	public String getGoodsUnit(){
		return this.goodsUnit;
	}
	
	public Double getAmount(){
		return this.amount;
	}

}
