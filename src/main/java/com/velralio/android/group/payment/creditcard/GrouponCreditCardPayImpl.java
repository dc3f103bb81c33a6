/*
 * Credit-card payment screen for group-buy orders, built on the shared credit-card activity. It
 * sets the pay button text and the amount to charge, and it submits card details through
 * CreditCardPayUtil.requestPay. After payment it closes with RESULT_OK, and it reports its finish
 * to the activity stack manager.
 */
package com.velralio.android.group.payment.creditcard;

import android.os.Bundle;

import com.velralio.android.group.R;
import com.velralio.mobile.plugin.hr.ActivityStackManager;
import com.velralio.payment.entity.CreditCardInfo;
import com.velralio.payment.paymethod.creditcard.CreditCardPayDefaultActivity;
import com.velralio.payment.paymethod.creditcard.CreditCardPayUtil;
import com.velralio.payment.utils.PaymentUtil;

public class GrouponCreditCardPayImpl extends  CreditCardPayDefaultActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
	
	@Override
	protected void initView() {
		setPayButtonContent(getString(R.string.confirm_pay));
		// Charge shown is totalPrice minus caPayAmount, or totalPrice minus caAmount when isOpenCA
		// is set; for example, 100 and 30 give 70, formatted by doubleFormat.
		String price = PaymentUtil.doubleFormat(totalPrice-caPayAmount);
		String showTotalStr = getPriceString(price,"RMB");
		if(isOpenCA){
			price = PaymentUtil.doubleFormat(totalPrice-caAmount);
			showTotalStr = getPriceString(price,"RMB");
		}
		setPayPriceTotalStr(showTotalStr);
	}
	
	@Override
	public void processRefreshView(){
		initView();
	}
	
	@Override
	public void processPayResullt(){
		setResult(RESULT_OK);
		finish();
	}
	
	@Override
	public void next(CreditCardInfo creditCardInfo) {
		int categoryId=getProductId(creditCardInfo.getCreditCardType().getId());
		CreditCardPayUtil.requestPay(this, orderId, caAmount, notifyUrl,
				tradeToken, bizType, creditCardInfo, totalPrice, isOpenCA,
				caPayAmount,categoryId);
		
	}
	
	@Override
    public void finish(){
    	String actName = this.getClass().getSuperclass().getName();
		String pkgName = "com.velralio.android.group";
		ActivityStackManager.getInstance().onActivityFinish(pkgName, actName, 9527);
		super.finish();
    }
	
}
