/*
 * Request options for the hotel order confirmation info: public fields carry the order id and the
 * instant, guarantee, prepay, authorization and payment-status values.
 */
package com.velralio.android.group.payment.bean;

import com.velralio.framework.netmid.request.RequestOption;

public class GetHotelOrderConfirmInfoReq extends RequestOption {
	
	/**
	 * OrderId
	 */
	public int OrderId;
	/**
	 * 是否立即确认
	 */
	public boolean IsInstant;
	/**
	 * 是否担保
	 */
	public boolean IsVouch;
	/**
	 * 是否预付
	 */
	public boolean IsPrePay;
	/**
	 * AuthorizeType
	 */
	public int AuthorizeType;
	/**
	 * PayStatus
	 */
	public int PayStatus;
}
