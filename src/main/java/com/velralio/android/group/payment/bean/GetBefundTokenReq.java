/*
 * Token request adding the group order id to RequestOption's fields.
 */
package com.velralio.android.group.payment.bean;

import com.velralio.framework.netmid.request.RequestOption;

public class GetBefundTokenReq extends RequestOption{

	public String gorderId;

}
