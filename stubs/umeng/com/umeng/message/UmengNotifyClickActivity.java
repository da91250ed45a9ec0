// Stand-in for Umeng push com.umeng.message.UmengNotifyClickActivity: the activity base a push notification
// opens. The stand-in push delivers nothing, so onCreate hands no message to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onMessage(Intent intent) {
    }
}
