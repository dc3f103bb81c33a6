/* Stand-in for the payment library (billing): the payment counter a product's counter extends. */
package com.velralio.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.utils.PaymentUtil;

/**
 * Shows the order from the extras and two choices, pay and 信用卡, enabled once resolveGetTokenData
 * has the trade token. Pay asks billing (PaymentUtil.requestBilling): paid finishes with RESULT_OK,
 * unpaid with RESULT_CANCELED. 信用卡 opens the product's credit card page (ACTION_CREDIT_CARD_PAY in
 * its own package): its RESULT_OK finishes the counter with RESULT_OK, any other result leaves it open.
 */
public abstract class AbsPaymentCounterActivity extends Activity implements IResponseCallback {
    /** The action a product's credit card page declares in its manifest. */
    public static final String ACTION_CREDIT_CARD_PAY = "com.velralio.payment.action.CREDIT_CARD_PAY";
    private static final int REQUEST_CREDIT_CARD = 1;
    protected String orderId;
    protected int bizType;
    protected String notifyUrl;
    protected String tradeToken;
    protected double totalPrice;
    private Button payButton;
    private Button cardButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("orderId");
        totalPrice = getIntent().getDoubleExtra("totalPrice", 0);
        setBizType();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        for (String key : new String[] {"descTitle", "descSubhead", "descInfo"}) {
            TextView text = new TextView(this);
            text.setText(getIntent().getStringExtra(key));
            root.addView(text);
        }
        TextView price = new TextView(this);
        price.setText("￥" + PaymentUtil.doubleFormat(totalPrice) + (isSupportCA() ? "" : "（不支持现金账户）"));
        root.addView(price);
        payButton = new Button(this);
        payButton.setText("支付");
        payButton.setEnabled(false);
        payButton.setOnClickListener(v -> pay());
        root.addView(payButton);
        cardButton = new Button(this);
        cardButton.setText("信用卡");
        cardButton.setEnabled(false);
        cardButton.setOnClickListener(v -> payByCreditCard());
        root.addView(cardButton);
        setContentView(root);

        tryRequestBefundToken();
    }

    protected abstract boolean isSupportCA();

    protected abstract void setBizType();

    /** Asks the server for the trade token; called when the counter opens. */
    public abstract void tryRequestBefundToken();

    protected ElongRequest requestHttp(RequestOption option, IHusky husky,
            Class<? extends IResponse<?>> beanClass, boolean showDialog) {
        option.setHusky(husky);
        option.setBeanClass(beanClass);
        ElongRequest request = RequestExecutor.executeRequest(option.process(), this);
        request.setShowDialog(showDialog);
        return request;
    }

    /** An answer to a request of requestHttp; the counter's own requests need nothing here. */
    public void processTask(ElongRequest request, IResponse<?> response) {
    }

    /** True, with the server's ErrorMessage shown, when the answer is no JSON object or has IsError. */
    protected boolean checkResponseIsError(String response) {
        JSONObject result = null;
        try {
            result = JSON.parseObject(response);
        } catch (RuntimeException e) {
            // not JSON: an error
        }
        if (result != null && !result.getBooleanValue("IsError")) {
            return false;
        }
        String message = result == null ? null : result.getString("ErrorMessage");
        Toast.makeText(this, message == null || message.isEmpty() ? "获取支付信息失败" : message,
                Toast.LENGTH_SHORT).show();
        return true;
    }

    /** Keeps the trade token and notify URL of the token answer and enables both choices. */
    protected void resolveGetTokenData(JSONObject data) {
        tradeToken = data.getString("tradeToken");
        notifyUrl = data.getString("notifyUrl");
        payButton.setEnabled(tradeToken != null && !tradeToken.isEmpty());
        cardButton.setEnabled(payButton.isEnabled());
    }

    private void pay() {
        payButton.setEnabled(false);
        PaymentUtil.requestBilling(notifyUrl, orderId, tradeToken, paid -> {
            setResult(paid ? RESULT_OK : RESULT_CANCELED);
            finish();
        });
    }

    private void payByCreditCard() {
        Intent card = new Intent(ACTION_CREDIT_CARD_PAY).setPackage(getPackageName())
                .putExtra("orderId", orderId).putExtra("notifyUrl", notifyUrl).putExtra("tradeToken", tradeToken)
                .putExtra("bizType", bizType).putExtra("totalPrice", totalPrice);
        startActivityForResult(card, REQUEST_CREDIT_CARD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CREDIT_CARD && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onTaskReady(ElongRequest request) {
    }

    @Override
    public void onTaskDoing(ElongRequest request) {
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        processTask(request, response);
    }

    @Override
    public void onTaskCancel(ElongRequest request) {
    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest request) {
    }

    @Override
    public void onTaskError(final ElongRequest request, NetFrameworkError error) {
        PaymentUtil.showInfo(this, "网络错误，请重试", new IHttpErrorConfirmListener() {
            @Override
            public void onHttpErrorConfirm(ElongRequest ignored) {
                request.retry();
            }

            @Override
            public void onHttpContinue(ElongRequest ignored) {
            }
        });
    }
}
