/*
 * Wires the four clickable views of VoiceAddAdminActivity to its onViewClick handler and removes
 * that wiring on unbind. Each view is found by id with Utils.findRequiredView, which throws if the
 * id is absent from the source tree. Each is kept in a field and given a DebouncingOnClickListener
 * that forwards the clicked view to target.onViewClick.
 */
package os.imlive.miyin.ui.live.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public final class VoiceAddAdminActivity_ViewBinding implements Unbinder {
    
   public VoiceAddAdminActivity target;
    
   public View view7f090135;
    
   public View view7f090a4e;
    
   public View view7f090a55;
    
   public View view7f0904fe;

   @UiThread
   public VoiceAddAdminActivity_ViewBinding(VoiceAddAdminActivity activity) {
      // Searches from the window's decor view, so the layout must already be inflated or the
      // required lookups throw.
      this(activity, activity.getWindow().getDecorView());
   }

   @Override
   public void unbind() {
      // unbind may run once; a second call finds target null and throws.
      if (this.target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         // Each listener is removed before its reference is dropped, so the views stop holding
         // callbacks that capture the activity.
         this.view7f090135.setOnClickListener(null);
         this.view7f090135 = null;
         this.view7f090a4e.setOnClickListener(null);
         this.view7f090a4e = null;
         this.view7f090a55.setOnClickListener(null);
         this.view7f090a55 = null;
         this.view7f0904fe.setOnClickListener(null);
         this.view7f0904fe = null;
      }
   }

   @UiThread
   public VoiceAddAdminActivity_ViewBinding(final VoiceAddAdminActivity target, View source) {
      this.target = target;
      View backImg = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
      this.view7f090135 = backImg;
      // The debouncing listener drops clicks that follow one another too quickly, so a fast double
      // tap gives one onViewClick call.
      backImg.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.onViewClick(view);
         }
      });
      View tvFans = Utils.findRequiredView(source, R.id.tv_fans, "method 'onViewClick'");
      this.view7f090a4e = tvFans;
      tvFans.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.onViewClick(view);
         }
      });
      View tvFollow = Utils.findRequiredView(source, R.id.tv_follow, "method 'onViewClick'");
      this.view7f090a55 = tvFollow;
      tvFollow.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.onViewClick(view);
         }
      });
      View ivSearch = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClick'");
      this.view7f0904fe = ivSearch;
      ivSearch.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.onViewClick(view);
         }
      });
   }
}
