// Stand-in for Aliyun Sophix com.taobao.sophix.SophixEntry: names the real Application class behind
// SophixApplication. The stand-in SophixApplication reads it for nothing.
package com.taobao.sophix;

import android.app.Application;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SophixEntry {
    Class<? extends Application> value();
}
