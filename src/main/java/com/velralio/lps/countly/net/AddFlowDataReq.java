/*
 * Request body for the addFlowData call, carrying a list of events and a log id.
 */
package com.velralio.lps.countly.net;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.lps.countly.bean.Event;

import java.util.List;

public class AddFlowDataReq extends RequestOption{
	private static final long serialVersionUID = 1L;
    /**
     * Passed back to the listener after a successful upload.
     */
    public String logId;
	public List<Event> DataList;
	
	public AddFlowDataReq(){
		
	}
	public AddFlowDataReq(List<Event> dataList){
		DataList=dataList;
	}
}
