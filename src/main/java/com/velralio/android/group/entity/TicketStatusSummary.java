/*
 * Counts tickets per state for one order; OrderListInfo nests it under the key
 * ticketStatusSummary. fastjson binds each int through an annotated accessor pair, and a free-form
 * status string sits alongside the counts. No total is computed, and nothing derives status from
 * the counts.
 */
package com.velralio.android.group.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TicketStatusSummary implements Serializable{

    /**
     * Like every count here, refundSuccess stays 0 when its key is absent, so a 0 cannot tell a
     * missing key from a true zero.
     */
    private int refundSuccess;
    
    private int   canUse;//: 未使用,
    
    private int   used;
    
    private int   expired;//: 过期,
    
    private int   newTicket;//: 新生成,
    
    private int   refundFail;//: 退款失败,
    
    private int   refunding;//: 退款中。
    
    /**
     * status is independent text, so a summary can carry counts that disagree with it.
     */
    private String  status;
    
    @JSONField(name = "refundSuccess")
	public int getRefundSuccess() {
		return refundSuccess;
	}

    @JSONField(name = "refundSuccess")
	public void setRefundSuccess(int refundSuccess) {
		this.refundSuccess = refundSuccess;
	}

    @JSONField(name = "canUse")
	public int getCanUse() {
		return canUse;
	}

    @JSONField(name = "canUse")
	public void setCanUse(int canUse) {
		this.canUse = canUse;
	}

    @JSONField(name = "used")
	public int getUsed() {
		return used;
	}

    @JSONField(name = "used")
	public void setUsed(int used) {
		this.used = used;
	}

    @JSONField(name = "expired")
	public int getExpired() {
		return expired;
	}

    @JSONField(name = "expired")
	public void setExpired(int expired) {
		this.expired = expired;
	}

    @JSONField(name = "newTicket")
	public int getNewTicket() {
		return newTicket;
	}

    @JSONField(name = "newTicket")
	public void setNewTicket(int newTicket) {
		this.newTicket = newTicket;
	}

    @JSONField(name = "refundFail")
	public int getRefundFail() {
		return refundFail;
	}

    @JSONField(name = "refundFail")
	public void setRefundFail(int refundFail) {
		this.refundFail = refundFail;
	}

	/**
	 * refunding follows the same key-equals-name pattern as the other counts.
	 */
	@JSONField(name = "refunding")
	public int getRefunding() {
		return refunding;
	}

	@JSONField(name = "refunding")
	public void setRefunding(int refunding) {
		this.refunding = refunding;
	}

    @JSONField(name = "status")
    public String getStatus() {
        return status;
    }

    @JSONField(name = "status")
    public void setStatus(String status) {
        this.status = status;
    }

}
