/*
 * Starts Alipay and WeChat payments and reports the Alipay outcome. aliPayData keeps the activity
 * and listener in static fields and runs the blocking PayTask.payV2 on a new thread, then posts
 * the result map to mHandler. mHandler reads the status code, shows a toast on cancel or failure,
 * notifies the listener and clears mActivity. weiChatPayData copies the order fields into a PayReq
 * and sends it through the given IWXAPI, and its result is not handled in this class.
 */
package os.imlive.miyin.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.data.model.PayResult;
import os.imlive.miyin.data.model.WeChatPayBean;

/**
 * 支付工具类
 */
public class PayUtils {

    /**
     * The message code that marks Alipay results; handleMessage ignores any other code.
     */
    public static final int SDK_PAY_FLAG = 1;

    /**
     * Set by aliPayData and cleared once a result is handled; the listener, by contrast, is kept.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity mActivity;
    /**
     * Static and shared: a second aliPayData call made before the first result arrives replaces
     * this, so the later listener receives both results.
     */
    public static OnPaySuccessListener mOnPaySuccessListener;

    /**
     * The no-argument Handler binds to the Looper of the thread that loads this class. That thread
     * must therefore have a Looper, and the callbacks and toasts run on it.
     */
    @SuppressLint("HandlerLeak")
    public static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Status "9000" counts as success and "6001" as a user cancel; anything else,
                    // null included, counts as failure.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (mOnPaySuccessListener != null) {
                            mOnPaySuccessListener.onPaySuccess();
                        }
                    } else if ("6001".equals(resultStatus)) {
                        FloatingApplication.getInstance().showToast("您取消了支付");
                        if (mOnPaySuccessListener != null) {
                            mOnPaySuccessListener.onPayError();
                        }
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        FloatingApplication.getInstance().showToast("支付失败");
                        if (mOnPaySuccessListener != null) {
                            mOnPaySuccessListener.onPayError();
                        }
                    }
                    mActivity = null;
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 微信支付
     */
    public static void weiChatPayData(IWXAPI mWXApi, WeChatPayBean wxData) {
        PayReq request = new PayReq();//微信支付请求对象
        request.appId = wxData.getAppid(); //应用ID
        request.partnerId = wxData.getPartnerid();//微信支付分配的商户号
        request.prepayId = wxData.getPrepayid(); //预支付码
        request.packageValue = "Sign=WXPay";//扩展字段
        request.nonceStr = wxData.getNoncestr();//随机字符串
        request.timeStamp = wxData.getTimestamp();//时间戳
        request.sign = wxData.getSign(); //签名
        // Registration runs on every call, just before the request is sent.
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");//将该app注册到微信
        mWXApi.sendReq(request);//发送支付请求
    }

    public static void aliPayData(Activity activity, final String message, OnPaySuccessListener onPaySuccessListener) {
        mActivity = activity;
        mOnPaySuccessListener = onPaySuccessListener;

        // payV2 waits for the payment flow to finish, so it runs on its own thread and hands the
        // result map back through mHandler.
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(activity);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(message, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Callbacks run on mHandler's thread, and both cancel and failure arrive as onPayError after a
     * toast.
     */
    public interface OnPaySuccessListener {

        void onPaySuccess();

        void onPayError();
    }
}
