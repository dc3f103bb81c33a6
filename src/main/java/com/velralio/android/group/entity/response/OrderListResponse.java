/*
 * Holds one page of an order list decoded by fastjson: the orders, the page and total counts, and
 * an error flag, code and message. Each accessor carries a @JSONField name, so JSON keys map onto
 * fields even where the accessor name differs, as with getList/setList for orderInfoList.
 */
package com.velralio.android.group.entity.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.group.entity.OrderListInfo;

import java.util.List;

public class OrderListResponse {
	private List<OrderListInfo> orderInfoList;
	private int totalPage;
	private long totalNum;
	/**
	 * Defaults mean a body without these keys reads as no error with an empty message.
	 */
	private boolean IsError = false;
	private Integer ErrorCode;
	private String ErrorMessage = "";
	
	
	@JSONField(name = "IsError")
	public boolean isIsError() {
		return IsError;
	}
	@JSONField(name = "IsError")
	public void setIsError(boolean isError) {
		IsError = isError;
	}
	@JSONField(name = "ErrorCode")
	public Integer getErrorCode() {
		return ErrorCode;
	}
	@JSONField(name = "ErrorCode")
	public void setErrorCode(Integer errorCode) {
		ErrorCode = errorCode;
	}
	@JSONField(name = "ErrorMessage")
	public String getErrorMessage() {
		return ErrorMessage;
	}
	@JSONField(name = "ErrorMessage")
	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}


	@JSONField(name = "orderInfoList")
	public List<OrderListInfo> getList()
	{
		return orderInfoList;
	}

	@JSONField(name = "orderInfoList")
	public void setList(List<OrderListInfo> list)
	{
		this.orderInfoList = list;
	}
	@JSONField(name = "totalNum")
	public Long getTotalNum()
	{
		return totalNum;
	}
	
	/**
	 * The boxed argument is unboxed into a primitive field, so passing null throws
	 * NullPointerException; setTotalPage behaves the same.
	 */
	@JSONField(name = "totalNum")
	public void setTotalNum(Long totalNum)
	{
		this.totalNum = totalNum;
	}
	
	@JSONField(name = "totalPage")
	public Integer getTotalPage()
	{
		return totalPage;
	}
	
	@JSONField(name = "totalPage")
	public void setTotalPage(Integer totalPage)
	{
		this.totalPage = totalPage;
	}

}
