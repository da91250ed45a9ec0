/*
 * Wires every clickable view of the user info screen to the single onViewClicked method, which
 * tells taps apart by the view it receives. Each view is found by id in the given root, kept in a
 * field, and given a debounced listener. unbind clears the target, then removes each listener and
 * drops each view reference. No field of the activity is assigned here; only click handlers are
 * set.
 */
package os.imlive.miyin.ui.me.info.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public final class UserInfoActivity_ViewBinding implements Unbinder {
  public UserInfoActivity target;

  /**
   * These references are kept only so that unbind can detach their listeners. Each one pairs with
   * one id looked up in the constructor.
   */
  public View backImg;

  public View moreImg;

  public View llFollowInto;

  public View followCountTv;

  public View followCountUnitTv;

  public View tvFollow;

  public View fansCountTv;

  public View fansCountUnitTv;

  public View tvFans;

  public View chatFm;

  public View followFm;

  public View tvHonor;

  public View tvDynamic;

  public View tvRelation;

  public View ivHonor;

  public View ivDynamic;

  public View ivRelation;

  public View tvHonorPlace;

  public View tvDynamicPlace;

  public View tvRelationPlace;

  public View ivHonorPlace;

  public View ivDynamicPlace;

  public View ivRelationPlace;

  public View editFm;

  public View publishFm;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the activity window's decor view as the root, so all ids are searched in the whole
    // content tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if back_img is absent and puts the method name in the message. A
    // layout missing any of these ids therefore fails when binding, not on a later tap.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImg = view;
    // Debounced, so a quick double tap on any of these views calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_img, "method 'onViewClicked'");
    moreImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The follow row, its count, its unit label and its text all share one handler. onViewClicked
    // must treat each of these four ids alike, or a tap on part of the row behaves differently
    // from the rest.
    view = Utils.findRequiredView(source, R.id.llFollowInto, "method 'onViewClicked'");
    llFollowInto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_count_tv, "method 'onViewClicked'");
    followCountTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_count_unit_tv, "method 'onViewClicked'");
    followCountUnitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "method 'onViewClicked'");
    tvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fans count, unit label and text follow the same pattern as the follow group, so they
    // also reach onViewClicked with their own view ids.
    view = Utils.findRequiredView(source, R.id.fans_count_tv, "method 'onViewClicked'");
    fansCountTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_count_unit_tv, "method 'onViewClicked'");
    fansCountUnitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "method 'onViewClicked'");
    tvFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The chat and follow buttons go through the same handler. Their behaviour is decided only by
    // onViewClicked checking the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.chat_fm, "method 'onViewClicked'");
    chatFm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_fm, "method 'onViewClicked'");
    followFm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The honor, dynamic and relation entries each bind both a text view and an icon. Both ids of
    // an entry must lead to the same action inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_honor, "method 'onViewClicked'");
    tvHonor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamic, "method 'onViewClicked'");
    tvDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relation, "method 'onViewClicked'");
    tvRelation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_honor, "method 'onViewClicked'");
    ivHonor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dynamic, "method 'onViewClicked'");
    ivDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_relation, "method 'onViewClicked'");
    ivRelation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The place variants of the honor, dynamic and relation views are bound separately from the
    // views above. All of them must exist in the layout, because every lookup here is required.
    view = Utils.findRequiredView(source, R.id.tv_honor_place, "method 'onViewClicked'");
    tvHonorPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamic_place, "method 'onViewClicked'");
    tvDynamicPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relation_place, "method 'onViewClicked'");
    tvRelationPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_honor_place, "method 'onViewClicked'");
    ivHonorPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dynamic_place, "method 'onViewClicked'");
    ivDynamicPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_relation_place, "method 'onViewClicked'");
    ivRelationPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The edit and publish buttons are the last bindings. Adding a clickable view means adding a
    // lookup here, a field above and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.edit_fm, "method 'onViewClicked'");
    editFm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_fm, "method 'onViewClicked'");
    publishFm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws instead of failing later on null fields. The target is cleared first
    // so the binding stops holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before the reference is dropped, because the listener captures the
    // activity and would keep it reachable from the view.
    backImg.setOnClickListener(null);
    backImg = null;
    moreImg.setOnClickListener(null);
    moreImg = null;
    llFollowInto.setOnClickListener(null);
    llFollowInto = null;
    followCountTv.setOnClickListener(null);
    followCountTv = null;
    followCountUnitTv.setOnClickListener(null);
    followCountUnitTv = null;
    tvFollow.setOnClickListener(null);
    tvFollow = null;
    fansCountTv.setOnClickListener(null);
    fansCountTv = null;
    fansCountUnitTv.setOnClickListener(null);
    fansCountUnitTv = null;
    tvFans.setOnClickListener(null);
    tvFans = null;
    chatFm.setOnClickListener(null);
    chatFm = null;
    followFm.setOnClickListener(null);
    followFm = null;
    tvHonor.setOnClickListener(null);
    tvHonor = null;
    tvDynamic.setOnClickListener(null);
    tvDynamic = null;
    tvRelation.setOnClickListener(null);
    tvRelation = null;
    ivHonor.setOnClickListener(null);
    ivHonor = null;
    ivDynamic.setOnClickListener(null);
    ivDynamic = null;
    ivRelation.setOnClickListener(null);
    ivRelation = null;
    tvHonorPlace.setOnClickListener(null);
    tvHonorPlace = null;
    tvDynamicPlace.setOnClickListener(null);
    tvDynamicPlace = null;
    tvRelationPlace.setOnClickListener(null);
    tvRelationPlace = null;
    ivHonorPlace.setOnClickListener(null);
    ivHonorPlace = null;
    ivDynamicPlace.setOnClickListener(null);
    ivDynamicPlace = null;
    ivRelationPlace.setOnClickListener(null);
    ivRelationPlace = null;
    editFm.setOnClickListener(null);
    editFm = null;
    // The last pair mirrors the last binding. unbind must list every field set in the constructor,
    // or that view keeps a listener pointing at the destroyed activity.
    publishFm.setOnClickListener(null);
    publishFm = null;
  }
}
