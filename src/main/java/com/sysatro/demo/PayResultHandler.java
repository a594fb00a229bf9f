/*
 * Main-thread handler that turns the raw result string from PayOrderRunnable into a toast. It
 * parses the string with PayResult and shows success for status 9000, pending for 8000 and failure
 * for any other status, null included.
 */
package com.sysatro.demo;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

class PayResultHandler extends Handler {
    final PayDemoActivity activity;

    PayResultHandler(PayDemoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only messages with what = 1 are acted on; all others are dropped.
        switch (msg.what) {
            // 支付结果消息
            case 1: {
                PayResult result = new PayResult((String) msg.obj);
                // The return value is not used; only the status read below decides the toast.
                result.getResult();
                String resultStatus = result.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    // “8000”代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
