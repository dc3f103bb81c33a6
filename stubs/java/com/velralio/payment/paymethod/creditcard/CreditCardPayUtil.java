/* Stand-in for the payment library (billing): the credit card payment request. */
package com.velralio.payment.paymethod.creditcard;

import android.app.Activity;

import com.velralio.payment.entity.CreditCardInfo;
import com.velralio.payment.utils.PaymentUtil;

public class CreditCardPayUtil {
    /**
     * Asks billing to pay the order (PaymentUtil.requestBilling). Paid goes on to the page's
     * processPayResullt; unpaid finishes the page with RESULT_CANCELED. The stand-in's billing needs
     * only the order, notify URL and token of all these.
     */
    public static void requestPay(final CreditCardPayDefaultActivity activity, String orderId, double caAmount,
            String notifyUrl, String tradeToken, int bizType, CreditCardInfo creditCardInfo, double totalPrice,
            boolean isOpenCA, double caPayAmount, int categoryId) {
        PaymentUtil.requestBilling(notifyUrl, orderId, tradeToken, paid -> {
            if (paid) {
                activity.processPayResullt();
            } else {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            }
        });
    }
}
