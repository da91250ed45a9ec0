/*
 * Connects LiveSettingFragment's setup screen to its layout. It fills twenty of the fragment's
 * view fields and sends clicks from fifteen views to the single onViewClicked handler. Every
 * lookup is required, so the constructor throws as soon as an id is missing or a view has the
 * wrong type. Each view that gets a listener is also kept in one of this class's own fields,
 * because unbind needs it to detach the listener. unbind first nulls the fragment's fields, then
 * detaches and drops each listener, and it may run only once.
 */
package os.imlive.miyin.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.R;
import os.imlive.miyin.ui.live.view.FansTipView;

public class LiveSettingFragment_ViewBinding implements Unbinder {
  public LiveSettingFragment target;

  /**
   * Holder for the cover image. Each View field below likewise keeps one clickable view so unbind
   * can detach its listener.
   */
  public View liveCoverImgView;

  public View shareWxImgView;

  public View sharePyqImgView;

  public View shareQqImgView;

  public View shareQzImgView;

  public View prepareLlView;

  public View beautyTvView;

  public View closePrepareImgView;

  public View cameraImgView;

  public View changeCoverTvView;

  public View coverRuleTvView;

  public View agreeTvView;

  public View startLiveTvView;

  public View tvChooseFramesView;

  public View htvVoiceView;

  /**
   * Must run on the UI thread. Bindings happen in the order written here, so a failure partway
   * leaves only the earlier fields bound.
   */
  @UiThread
  public LiveSettingFragment_ViewBinding(final LiveSettingFragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: first it holds the found View, then it is cast
    // into the typed fragment field.
    View view;
    // The title input gets no listener, so it has no holder field here.
    target.liveTitleEt = Utils.findRequiredViewAsType(source, R.id.live_title_et, "field 'liveTitleEt'", AppCompatEditText.class);
    // The description names both the field and the method, so an error about a missing view points
    // at what needed it.
    view = Utils.findRequiredView(source, R.id.live_cover_img, "field 'liveCoverImg' and method 'onViewClicked'");
    target.liveCoverImg = Utils.castView(view, R.id.live_cover_img, "field 'liveCoverImg'", RoundImageView.class);
    liveCoverImgView = view;
    // Debounced, so a second tap landing before the main thread re-enables clicks is dropped
    // instead of reaching onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four share buttons bind the same way and all report to onViewClicked, which receives the
    // clicked View so it can tell them apart.
    view = Utils.findRequiredView(source, R.id.share_wx_img, "field 'shareWxImg' and method 'onViewClicked'");
    target.shareWxImg = Utils.castView(view, R.id.share_wx_img, "field 'shareWxImg'", AppCompatImageView.class);
    shareWxImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_pyq_img, "field 'sharePyqImg' and method 'onViewClicked'");
    target.sharePyqImg = Utils.castView(view, R.id.share_pyq_img, "field 'sharePyqImg'", AppCompatImageView.class);
    sharePyqImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_img, "field 'shareQqImg' and method 'onViewClicked'");
    target.shareQqImg = Utils.castView(view, R.id.share_qq_img, "field 'shareQqImg'", AppCompatImageView.class);
    shareQqImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qz_img, "field 'shareQzImg' and method 'onViewClicked'");
    target.shareQzImg = Utils.castView(view, R.id.share_qz_img, "field 'shareQzImg'", AppCompatImageView.class);
    shareQzImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The start button binds here, before the prepare layout, although its holder field is
    // declared later. Binding order, not declaration order, decides which fields are set if a
    // lookup fails.
    view = Utils.findRequiredView(source, R.id.start_live_tv, "field 'startLiveTv' and method 'onViewClicked'");
    target.startLiveTv = Utils.castView(view, R.id.start_live_tv, "field 'startLiveTv'", AppCompatTextView.class);
    startLiveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // prepareLl is a layout yet takes clicks, so a tap anywhere on it reaches onViewClicked unless
    // a child view consumes the tap.
    view = Utils.findRequiredView(source, R.id.prepare_ll, "field 'prepareLl' and method 'onViewClicked'");
    target.prepareLl = Utils.castView(view, R.id.prepare_ll, "field 'prepareLl'", LinearLayoutCompat.class);
    prepareLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty_tv, "field 'beautyTv' and method 'onViewClicked'");
    target.beautyTv = Utils.castView(view, R.id.beauty_tv, "field 'beautyTv'", AppCompatTextView.class);
    beautyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_prepare_img, "field 'closePrepareImg' and method 'onViewClicked'");
    target.closePrepareImg = Utils.castView(view, R.id.close_prepare_img, "field 'closePrepareImg'", AppCompatImageView.class);
    closePrepareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_img, "field 'cameraImg' and method 'onViewClicked'");
    target.cameraImg = Utils.castView(view, R.id.camera_img, "field 'cameraImg'", AppCompatImageView.class);
    cameraImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six views are display-only and get no listener, so unbind only nulls them.
    target.flPhoto = Utils.findRequiredViewAsType(source, R.id.fl_photo, "field 'flPhoto'", FrameLayout.class);
    target.llRule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'llRule'", LinearLayoutCompat.class);
    target.rlLivePrompt = Utils.findRequiredViewAsType(source, R.id.rl_live_prompt, "field 'rlLivePrompt'", RelativeLayout.class);
    target.tvLivePrompt = Utils.findRequiredViewAsType(source, R.id.tv_live_prompt, "field 'tvLivePrompt'", AppCompatTextView.class);
    target.uploading = Utils.findRequiredViewAsType(source, R.id.uploading, "field 'uploading'", AppCompatTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
    // Layout id tv_live_frames binds to the tvChooseFrames field. The names differ, so search by
    // id when tracing this view.
    view = Utils.findRequiredView(source, R.id.tv_live_frames, "field 'tvChooseFrames' and method 'onViewClicked'");
    target.tvChooseFrames = Utils.castView(view, R.id.tv_live_frames, "field 'tvChooseFrames'", TextView.class);
    tvChooseFramesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mFansTipView and llcVideoVoice are display-only bindings, and the fans tip view's layout id
    // is fv.
    target.mFansTipView = Utils.findRequiredViewAsType(source, R.id.fv, "field 'mFansTipView'", FansTipView.class);
    target.llcVideoVoice = Utils.findRequiredViewAsType(source, R.id.llcVideoVoice, "field 'llcVideoVoice'", LinearLayoutCompat.class);
    // From here on only listeners are bound. These four views have no field in the fragment, so
    // each description names just the method.
    view = Utils.findRequiredView(source, R.id.change_cover_tv, "method 'onViewClicked'");
    changeCoverTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_rule_tv, "method 'onViewClicked'");
    coverRuleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_tv, "method 'onViewClicked'");
    agreeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // htvVoice is the last lookup, so its absence from the layout fails only after every other
    // binding has succeeded.
    view = Utils.findRequiredView(source, R.id.htvVoice, "method 'onViewClicked'");
    htvVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSettingFragment target = this.target;
    // Nulling target makes any second unbind throw here instead of touching holders that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveTitleEt = null;
    target.liveCoverImg = null;
    target.shareWxImg = null;
    target.sharePyqImg = null;
    target.shareQqImg = null;
    target.shareQzImg = null;
    target.startLiveTv = null;
    target.prepareLl = null;
    target.beautyTv = null;
    target.closePrepareImg = null;
    target.cameraImg = null;
    target.flPhoto = null;
    target.llRule = null;
    target.rlLivePrompt = null;
    target.tvLivePrompt = null;
    target.uploading = null;
    target.tvStatus = null;
    target.tvChooseFrames = null;
    target.mFansTipView = null;
    target.llcVideoVoice = null;

    // Removing each listener drops the anonymous class's reference to the fragment, which the view
    // held through it.
    liveCoverImgView.setOnClickListener(null);
    liveCoverImgView = null;
    shareWxImgView.setOnClickListener(null);
    shareWxImgView = null;
    sharePyqImgView.setOnClickListener(null);
    sharePyqImgView = null;
    shareQqImgView.setOnClickListener(null);
    shareQqImgView = null;
    shareQzImgView.setOnClickListener(null);
    shareQzImgView = null;
    startLiveTvView.setOnClickListener(null);
    startLiveTvView = null;
    prepareLlView.setOnClickListener(null);
    prepareLlView = null;
    beautyTvView.setOnClickListener(null);
    beautyTvView = null;
    closePrepareImgView.setOnClickListener(null);
    closePrepareImgView = null;
    cameraImgView.setOnClickListener(null);
    cameraImgView = null;
    tvChooseFramesView.setOnClickListener(null);
    tvChooseFramesView = null;
    changeCoverTvView.setOnClickListener(null);
    changeCoverTvView = null;
    coverRuleTvView.setOnClickListener(null);
    coverRuleTvView = null;
    agreeTvView.setOnClickListener(null);
    agreeTvView = null;
    // Last holder cleared. After this the binding keeps no reference to the fragment or its views.
    htvVoiceView.setOnClickListener(null);
    htvVoiceView = null;
  }
}
