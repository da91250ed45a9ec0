// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): base.KtxKt.appContext, the application context.
@file:JvmName("KtxKt")
package me.hgj.jetpackmvvm.base

import android.annotation.SuppressLint
import android.app.Application

/** The running Application, as the platform's ActivityThread reports it. */
val appContext: Application
    @SuppressLint("PrivateApi")
    get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
