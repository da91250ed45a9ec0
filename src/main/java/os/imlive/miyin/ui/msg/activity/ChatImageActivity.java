package os.imlive.miyin.ui.msg.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import os.imlive.miyin.R;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.base.BaseActivity;

/**
 * 描述 聊天图片
 * Shows the picture of the "url" extra full screen; a tap closes it.
 */
public class ChatImageActivity extends BaseActivity {

    private String url;

    @Override
    public int getLayoutID() {
        return R.layout.activity_photo_preview;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initViews() {
        ImageView photo = findViewById(R.id.iv_photo);
        photo.setOnClickListener(v -> finish());
        ImageLoader.load(this, url, photo);
    }

    @Override
    public void loadData() {
    }
}
