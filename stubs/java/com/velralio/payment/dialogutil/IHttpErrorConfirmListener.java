/* Stand-in for the payment library (billing): what an error dialog's buttons call. */
package com.velralio.payment.dialogutil;

import com.velralio.framework.netmid.ElongRequest;

public interface IHttpErrorConfirmListener {
    /** The dialog's confirm button; request is the failed request, or null when the dialog has none. */
    void onHttpErrorConfirm(ElongRequest request);

    /** The dialog was dismissed without confirming. */
    void onHttpContinue(ElongRequest request);
}
