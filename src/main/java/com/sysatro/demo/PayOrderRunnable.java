/*
 * Background job that passes the server's pay info to the Alipay SDK and posts the returned string
 * to PayDemoActivity's handler.
 */
package com.sysatro.demo;

import android.os.Message;

import com.sysatro.entity.SerializableStringOrder;

class PayOrderRunnable implements Runnable {
    final SerializableStringOrder order;
    final PayRequestCallback responseCallback;

    PayOrderRunnable(PayRequestCallback responseCallback, SerializableStringOrder order) {
        this.responseCallback = responseCallback;
        this.order = order;
    }

    @Override
    public void run() {

        // 调用pay接口，获取支付结果
        String result = new com.alipay.sdk.app.b(responseCallback.activity).pay(order.payInfo, true);
        // what = 1 is the only case PayResultHandler acts on; the result string travels in obj.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        responseCallback.activity.handler.sendMessage(msg);
    }
}
