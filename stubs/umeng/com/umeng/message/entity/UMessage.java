// Stand-in for Umeng push com.umeng.message.entity.UMessage: the message fields the app reads. No push ever
// arrives through the stand-in, so the app never receives one.
package com.umeng.message.entity;

public class UMessage {
    public String title;
    public String text;
    public String custom;
    public String img;
    public String url;
    public String activity;
    public String after_open;
    public String alias;
}
