/*
 * A base activity for screens that make network requests. requestHttp fills in the RequestOption,
 * starts it through RequestExecutor with this activity as the IResponseCallback, and records the
 * request in runningList. The task callbacks then show and hide the loading and timeout dialogs
 * for requests flagged to show a dialog, and they drop finished or failed requests from tracking.
 * onPause parks requests that can be cancelled in waitingList, onResume retries them, and
 * onDestroy cancels what remains. The dialogs are created in onCreate, so every dialog method
 * depends on onCreate having run first.
 */
package com.velralio.android.group.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.group.R;
import com.velralio.android.group.dialogutil.HttpErrorDialog;
import com.velralio.android.group.dialogutil.HttpLoadingDialog;
import com.velralio.android.group.dialogutil.HttpTimeoutDialog;
import com.velralio.android.group.dialogutil.IHttpErrorConfirmListener;
import com.velralio.android.group.utils.Debug;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseVolleyActivity<T extends IResponse<?>> extends PluginBaseActivity implements IResponseCallback, IHttpErrorConfirmListener {

    /**
     * The activity creates both dialogs once in onCreate. showLoading and showTimeout close the
     * other dialog before showing their own, so only one of the two is on screen at a time.
     */
    private HttpLoadingDialog loadingDialog;
    private HttpTimeoutDialog timeoutDialog;
    /**
     * Holds requests started by requestHttp, or retried in onResume, that have not yet posted a
     * response or failed. onPause and onDestroy scan this list for requests to cancel.
     */
    private List<ElongRequest> runningList = new ArrayList<>();
    /**
     * Holds requests cancelled in onPause, so that onResume can retry them and move them back into
     * runningList.
     */
    private List<ElongRequest> waitingList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    private void initDialog() {
        loadingDialog = new HttpLoadingDialog(this);
        timeoutDialog = new HttpTimeoutDialog(this);
    }

    /**
     * dialog绑定request
     * dialog点击后调用request的方法
     */
    public void bindDialogRequest(ElongRequest request) {
        // Both dialogs are bound to the same request, so a tap on either one acts on that request.
        // The timeout dialog also reports back through this activity's IHttpErrorConfirmListener
        // methods.
        loadingDialog.bindRequest(request);
        timeoutDialog.bindRequest(request);
        timeoutDialog.bindHttpErrorConfirmListener(this);
    }

    /**
     * 显示等待对话框
     */
    public void showLoading() {
        // Does nothing if the loading dialog is already visible, so repeated onTaskReady calls
        // don't show it again. Otherwise the timeout dialog is closed first.
        if (!loadingDialog.isShowing()) {
            dismissAllDialog();
            loadingDialog.show();
        }
    }

    /**
     * 显示失败重来
     */
    public void showTimeout() {
        // Follows the same pattern as showLoading: a visible timeout dialog is left as it is, and
        // the loading dialog is closed before this one appears.
        if (!timeoutDialog.isShowing()) {
            dismissAllDialog();
            timeoutDialog.show();
        }
    }

    @SuppressWarnings("UnusedParameters")
    public void showError(boolean s) {
    }


    /**
     * 关闭所有dialog
     */
    public void dismissAllDialog() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (timeoutDialog.isShowing()) {
            timeoutDialog.dismiss();
        }
    }

    /**
     * 确认重试 子类根据情况覆盖重新触发任务操作，默认忽略此次操作
     */
    @Override
    public void onHttpErrorConfirm(ElongRequest dialogRequest) {
        // 子类根据情况覆盖重新触发任务操作，默认忽略此次操作
    }

    @Override
    public void onHttpContinue(ElongRequest dialogRequest) {
        showLoading();
    }

    /**
     * Treats the response as a StringResponse, parses its content as a JSON object, and shows a
     * dialog only when IsError is true. A null response, or content that parses to null, shows
     * nothing.
     */
    public void showTaskError(IResponse t) {
        if (t != null) {
            JSONObject json = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
            if (json != null) {
                boolean isError = json.getBooleanValue("IsError");
                if (isError) {
                    String errMsg = json.getString("ErrorMessage");
                    // A missing or empty ErrorMessage is replaced by the generic network error
                    // text.
                    if (TextUtils.isEmpty(errMsg)) {
                        errMsg = "网络错误，请稍后再试！";
                    }
                    DialogUtils.showInfo(this, null, errMsg);
                }
            }
        }
    }

    /**
     * A shortcut that leaves the option's own husky in place and shows the loading dialog for this
     * request.
     */
    public ElongRequest requestHttp(RequestOption requestOption,
                                    Class<? extends IResponse<?>> respClazz) {
        return requestHttp(requestOption, null, respClazz, true);
    }

    /**
     * Supplying a husky through this overload turns the loading dialog off for the request.
     */
    public ElongRequest requestHttp(RequestOption requestOption, IHusky husky,
                                    Class<? extends IResponse<?>> respClazz) {
        return requestHttp(requestOption, husky, respClazz, false);
    }

    public ElongRequest requestHttp(RequestOption requestOption, IHusky husky,
                                    Class<? extends IResponse<?>> respClazz, boolean dialog) {
        // A null response class falls back to BaseResponse, so the bean class is set on either
        // branch.
        if (respClazz != null) {
            requestOption.setBeanClass(respClazz);
        } else {
            requestOption.setBeanClass(BaseResponse.class);
        }
        if (husky != null) {
            requestOption.setHusky(husky);
        }
        requestOption.setCompress("");
        ElongRequest tRequest = null;
        try {
            // The debug logging sits inside the same try block. If executeRequest succeeds but a
            // log line throws, tRequest is already set and is still tracked below. If
            // executeRequest itself throws, the method returns null and nothing is tracked.
            tRequest = RequestExecutor.executeRequest(requestOption.process(), this);
            Debug.d("netdebug header", tRequest.getRequestOption().getHttpHeader().toString());
            Debug.d("netdebug url", tRequest.getRequestOption().getHusky().getUrl());
            Debug.d("netdebug request", JSON.toJSONString(tRequest.getRequestOption()));
        } catch (Exception e) {
            Debug.d("BaseVolleyActivity", "error : " + e.toString());
            e.printStackTrace();
        }
        if (null != tRequest) {
            // This flag is what onTaskReady, onTaskPost and onTaskTimeoutMessage check, and what
            // onTaskError checks before dismissing the dialogs.
            tRequest.setShowDialog(dialog);
            runningList.add(tRequest);
        }
        return tRequest;
    }


    @Override
    public void onTaskReady(ElongRequest request) {
        // A dialog-flagged request is bound to the dialogs before loading is shown, so the dialog
        // buttons act on this request rather than an earlier one.
        if (request.isShowDialog()) {
            bindDialogRequest(request);
            showLoading();
        }
    }

    @Override
    public void onTaskDoing(ElongRequest request) {

    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        // The request is removed first so that a later onPause no longer sees it. The dialogs are
        // closed only for a request that asked for them.
        runningList.remove(request);
        if (request.isShowDialog()) {
            dismissAllDialog();
        }
        Debug.d("netdebug response", ((StringResponse) response).getContent());
    }

    @Override
    public void onTaskCancel(ElongRequest request) {

    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest request) {
        // For dialog-flagged requests, a timeout replaces the loading dialog with the retry
        // dialog.
        if (request.isShowDialog()) {
            showTimeout();
        }
    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError error) {
        // The request leaves runningList, and its dialogs close if it was flagged. The
        // network_unavailable confirm dialog is shown for every error, flagged or not, with this
        // activity as its listener. A null request, which handleIsError can pass, skips the flag
        // check.
        runningList.remove(request);
        if (request != null && request.isShowDialog()) {
            dismissAllDialog();
        }
        HttpErrorDialog.ShowConfirm(this,
                request,
                getString(R.string.network_unavailable),
                this);
    }

    @Override
    protected void onResume() {
        // Each parked request is retried and tracked again before super.onResume. Clearing the
        // list afterwards keeps the same request from being retried on the next resume.
        for (ElongRequest request : waitingList) {
            request.retry();
            runningList.add(request);
        }
        waitingList.clear();
        super.onResume();
    }

    @Override
    protected void onPause() {
        Iterator<ElongRequest> iterator = runningList.iterator();
        while (iterator.hasNext()) {
            ElongRequest request = iterator.next();
            // A request is parked only if its queue level is non-zero, it is still in process, and
            // it has not yet reached the network stage. Level-0 requests keep running through the
            // pause. Removing through the iterator avoids a ConcurrentModificationException while
            // entries are moved out of runningList.
            if (request.getRequestOption().getQueneLev() != 0 && request.isProcess() && !request.isInNetworkProcess()) {
                request.cancel();
                iterator.remove();
                waitingList.add(request);
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels running requests that have a non-zero queue level and are still in process, and
        // every waiting request with a non-zero level. Level-0 requests are left alone. The
        // dialogs are dismissed before super.onDestroy.
        for (ElongRequest request : runningList) {
            if (request.getRequestOption().getQueneLev() != 0 && request.isProcess()) {
                request.cancel();
            }
        }
        for (ElongRequest request : waitingList) {
            if (request.getRequestOption().getQueneLev() != 0) {
                request.cancel();
            }
        }
        dismissAllDialog();
        super.onDestroy();
    }

    /**
     * Returns false only for a response whose IsError is false. For example, {"IsError":false}
     * returns false and has no side effects. A null request or response is reported through
     * onTaskError with code -1 and counts as an error.
     */
    protected boolean handleIsError(ElongRequest req, JSONObject response) {
        boolean isError = true;
        if (req != null && response != null) {
            isError = response.getBooleanValue("IsError");
            if (isError) {
                // Session timeout is checked before the verify-code case. Only when neither
                // matches does handleServerIsError show the message.
                if (isLoginForSessionTimeout(response)) {
                    loginForSessionTimeout();
                } else if (isNeedVerifyCode(response)) {
                    showInputVerifyCodeWindow(response);
                } else {
                    handleServerIsError(response);
                }
            }
        } else {
            onTaskError(req, new NetFrameworkError("返回数据为空", -1));
        }
        return isError;
    }

    /**
     * If IsError is missing, the response counts as a success and nothing is shown. Whichever of
     * the session or verify-code branches runs, the ErrorMessage text, or unknown_error when that
     * is empty, is still shown in an info dialog afterwards.
     */
    protected void handleServerIsError(JSONObject response) {
        if (response != null) {
            boolean isSuccess;
            boolean isError = response.getBooleanValue("IsError");
            if (!isError) {
                isSuccess = true;
            } else {
                isSuccess = false;
            }
            if (!isSuccess) {
                if (isLoginForSessionTimeout(response)) {
                    loginForSessionTimeout();
                } else if (isNoLoginForSessionTimeout(response)) {

                } else if (isNeedVerifyCode(response)) {
                    showInputVerifyCodeWindow(response);
                }
                String error = response.getString("ErrorMessage");
                if (TextUtils.isEmpty(error)) {
                    error = getString(R.string.unknown_error);
                }
                DialogUtils.showInfo(this, null, error);
            }
        }
    }
}
