/*
 * Maps this module's data-bound layouts to their binding classes for the Android data binding
 * runtime. A layout resource id is first turned into a dense local id through
 * INTERNAL_LAYOUT_ID_LOOKUP. A switch on that id then checks the root view's tag against the
 * expected "layout/<name>_0" string and constructs the matching binding. getLayoutId runs the
 * other way, from tag string to resource id, and convertBrIdToString turns variable ids back into
 * names. All lookup tables are filled in static initializers, and the mappers of dependent modules
 * are handed out by collectDependencies.
 */
package os.imlive.miyin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import os.imlive.miyin.databinding.ActivityDynamicDetailBindingImpl;
import os.imlive.miyin.databinding.ActivityDynamicNotifyBindingImpl;
import os.imlive.miyin.databinding.ActivityRechargePayOrderBindingImpl;
import os.imlive.miyin.databinding.ActivityReportBindingImpl;
import os.imlive.miyin.databinding.ActivitySayHiConfigBindingImpl;
import os.imlive.miyin.databinding.DynamicFragmentBindingImpl;
import os.imlive.miyin.databinding.DynamicFragmentWithoutRefreshBindingImpl;
import os.imlive.miyin.databinding.DynamicSquareFragmentBindingImpl;
import os.imlive.miyin.databinding.ItemCheckModeBindingImpl;
import os.imlive.miyin.databinding.ItemChooseMyRoomBindingImpl;
import os.imlive.miyin.databinding.ItemCommentBindingImpl;
import os.imlive.miyin.databinding.ItemDynamicNotifyBindingImpl;
import os.imlive.miyin.databinding.ItemLabelBindingBindingImpl;
import os.imlive.miyin.databinding.ItemMomentBannerBindingImpl;
import os.imlive.miyin.databinding.ItemMomentBindingImpl;
import os.imlive.miyin.databinding.ItemMomentDetailImageBindingImpl;
import os.imlive.miyin.databinding.ItemMomentImageBindingImpl;
import os.imlive.miyin.databinding.ItemMomentVideoBindingImpl;
import os.imlive.miyin.databinding.ItemPublishPhotoBindingImpl;
import os.imlive.miyin.databinding.ItemReportBindingImpl;
import os.imlive.miyin.databinding.ItemSayHiImageBindingImpl;
import os.imlive.miyin.databinding.ItemSayHiTextBindingImpl;
import os.imlive.miyin.databinding.ItemSayHiVoiceBindingImpl;
import os.imlive.miyin.databinding.ItemUserHeadBindingImpl;
import os.imlive.miyin.databinding.LiveVoicePrepareActivityBindingImpl;
import os.imlive.miyin.databinding.LiveVoicePrepareChooseFragmentBindingImpl;
import os.imlive.miyin.databinding.LiveVoicePrepareChooseSubFragmentBindingImpl;
import os.imlive.miyin.databinding.LiveVoicePrepareFragmentBindingImpl;

/**
 * Each layout handled here appears in four places that must stay in step: a LAYOUT_ constant, a
 * put into INTERNAL_LAYOUT_ID_LOOKUP, a switch case in getDataBinder and a tag entry in
 * InnerLayoutIdLookup. Dropping the lookup entry or the case makes getDataBinder return null for
 * that layout, and dropping the tag entry makes getLayoutId return 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run densely from 1 to 28. Zero is left unused because SparseIntArray.get returns 0
   * for a missing key, which getDataBinder reads as a layout this mapper does not handle.
   */
  public static final int LAYOUT_ACTIVITYDYNAMICDETAIL = 1;

  public static final int LAYOUT_ACTIVITYDYNAMICNOTIFY = 2;

  public static final int LAYOUT_ACTIVITYRECHARGEPAYORDER = 3;

  public static final int LAYOUT_ACTIVITYREPORT = 4;

  public static final int LAYOUT_ACTIVITYSAYHICONFIG = 5;

  public static final int LAYOUT_DYNAMICFRAGMENT = 6;

  public static final int LAYOUT_DYNAMICFRAGMENTWITHOUTREFRESH = 7;

  public static final int LAYOUT_DYNAMICSQUAREFRAGMENT = 8;

  public static final int LAYOUT_ITEMCHECKMODE = 9;

  public static final int LAYOUT_ITEMCHOOSEMYROOM = 10;

  public static final int LAYOUT_ITEMCOMMENT = 11;

  public static final int LAYOUT_ITEMDYNAMICNOTIFY = 12;

  public static final int LAYOUT_ITEMLABELBINDING = 13;

  public static final int LAYOUT_ITEMMOMENT = 14;

  public static final int LAYOUT_ITEMMOMENTBANNER = 15;

  public static final int LAYOUT_ITEMMOMENTDETAILIMAGE = 16;

  public static final int LAYOUT_ITEMMOMENTIMAGE = 17;

  public static final int LAYOUT_ITEMMOMENTVIDEO = 18;

  public static final int LAYOUT_ITEMPUBLISHPHOTO = 19;

  public static final int LAYOUT_ITEMREPORT = 20;

  public static final int LAYOUT_ITEMSAYHIIMAGE = 21;

  public static final int LAYOUT_ITEMSAYHITEXT = 22;

  public static final int LAYOUT_ITEMSAYHIVOICE = 23;

  public static final int LAYOUT_ITEMUSERHEAD = 24;

  public static final int LAYOUT_LIVEVOICEPREPAREACTIVITY = 25;

  public static final int LAYOUT_LIVEVOICEPREPARECHOOSEFRAGMENT = 26;

  public static final int LAYOUT_LIVEVOICEPREPARECHOOSESUBFRAGMENT = 27;

  public static final int LAYOUT_LIVEVOICEPREPAREFRAGMENT = 28;

  /**
   * Keyed by the R.layout resource id and valued by the LAYOUT_ constants. The capacity of 28
   * equals the number of entries put below; it is only a sizing hint, and the array grows past it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Filled once when the class loads, keyed by the R.layout ids, so getDataBinder can map them
    // without relying on their numeric values.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dynamic_detail, LAYOUT_ACTIVITYDYNAMICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dynamic_notify, LAYOUT_ACTIVITYDYNAMICNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_pay_order, LAYOUT_ACTIVITYRECHARGEPAYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_say_hi_config, LAYOUT_ACTIVITYSAYHICONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_fragment, LAYOUT_DYNAMICFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_fragment_without_refresh, LAYOUT_DYNAMICFRAGMENTWITHOUTREFRESH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_square_fragment, LAYOUT_DYNAMICSQUAREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_check_mode, LAYOUT_ITEMCHECKMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_my_room, LAYOUT_ITEMCHOOSEMYROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_notify, LAYOUT_ITEMDYNAMICNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_label_binding, LAYOUT_ITEMLABELBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment, LAYOUT_ITEMMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_banner, LAYOUT_ITEMMOMENTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_detail_image, LAYOUT_ITEMMOMENTDETAILIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_image, LAYOUT_ITEMMOMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_video, LAYOUT_ITEMMOMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_publish_photo, LAYOUT_ITEMPUBLISHPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report, LAYOUT_ITEMREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_say_hi_image, LAYOUT_ITEMSAYHIIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_say_hi_text, LAYOUT_ITEMSAYHITEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_say_hi_voice, LAYOUT_ITEMSAYHIVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_head, LAYOUT_ITEMUSERHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_voice_prepare_activity, LAYOUT_LIVEVOICEPREPAREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_voice_prepare_choose_fragment, LAYOUT_LIVEVOICEPREPARECHOOSEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_voice_prepare_choose_sub_fragment, LAYOUT_LIVEVOICEPREPARECHOOSESUBFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_voice_prepare_fragment, LAYOUT_LIVEVOICEPREPAREFRAGMENT);
  }

  /**
   * Resolves a binding for a single-root layout. Unknown layout ids yield null, while a known id
   * whose root tag is missing or mismatched throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_moment yields 14 (LAYOUT_ITEMMOMENT); a layout id not put in the
    // static block yields the default 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Positive only for the 28 layouts registered in the static block.
    if(localizedLayoutId > 0) {
      // The root view's tag names the inflated layout variant, such as "layout/item_moment_0";
      // matching it guards against binding a view that came from a different layout.
      final Object tag = view.getTag();
      // For a known layout, a view with no tag is treated as an error rather than a miss, so this
      // throws a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the expected string, so a tag that is not a String never
      // matches; it falls through to the IllegalArgumentException, and its toString appears in the
      // message.
      switch(localizedLayoutId) {
        // Trace: R.layout.activity_dynamic_detail maps to 1, the tag
        // "layout/activity_dynamic_detail_0" matches, and a new ActivityDynamicDetailBindingImpl
        // is built on the view. A tag such as "layout/item_moment_0" here throws instead.
        case  LAYOUT_ACTIVITYDYNAMICDETAIL: {
          if ("layout/activity_dynamic_detail_0".equals(tag)) {
            return new ActivityDynamicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dynamic_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDYNAMICNOTIFY: {
          if ("layout/activity_dynamic_notify_0".equals(tag)) {
            return new ActivityDynamicNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dynamic_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGEPAYORDER: {
          if ("layout/activity_recharge_pay_order_0".equals(tag)) {
            return new ActivityRechargePayOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_pay_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORT: {
          if ("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAYHICONFIG: {
          if ("layout/activity_say_hi_config_0".equals(tag)) {
            return new ActivitySayHiConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_say_hi_config is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICFRAGMENT: {
          if ("layout/dynamic_fragment_0".equals(tag)) {
            return new DynamicFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICFRAGMENTWITHOUTREFRESH: {
          if ("layout/dynamic_fragment_without_refresh_0".equals(tag)) {
            return new DynamicFragmentWithoutRefreshBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_fragment_without_refresh is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICSQUAREFRAGMENT: {
          if ("layout/dynamic_square_fragment_0".equals(tag)) {
            return new DynamicSquareFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_square_fragment is invalid. Received: " + tag);
        }
        // The item layouts from here on follow the same pattern. Each call constructs a fresh
        // binding, so a list that binds many row views gets one binding object per row.
        case  LAYOUT_ITEMCHECKMODE: {
          if ("layout/item_check_mode_0".equals(tag)) {
            return new ItemCheckModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_check_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSEMYROOM: {
          if ("layout/item_choose_my_room_0".equals(tag)) {
            return new ItemChooseMyRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_my_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENT: {
          if ("layout/item_comment_0".equals(tag)) {
            return new ItemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDYNAMICNOTIFY: {
          if ("layout/item_dynamic_notify_0".equals(tag)) {
            return new ItemDynamicNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLABELBINDING: {
          if ("layout/item_label_binding_0".equals(tag)) {
            return new ItemLabelBindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_label_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOMENT: {
          if ("layout/item_moment_0".equals(tag)) {
            return new ItemMomentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOMENTBANNER: {
          if ("layout/item_moment_banner_0".equals(tag)) {
            return new ItemMomentBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOMENTDETAILIMAGE: {
          if ("layout/item_moment_detail_image_0".equals(tag)) {
            return new ItemMomentDetailImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_detail_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOMENTIMAGE: {
          if ("layout/item_moment_image_0".equals(tag)) {
            return new ItemMomentImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOMENTVIDEO: {
          if ("layout/item_moment_video_0".equals(tag)) {
            return new ItemMomentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUBLISHPHOTO: {
          if ("layout/item_publish_photo_0".equals(tag)) {
            return new ItemPublishPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_publish_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPORT: {
          if ("layout/item_report_0".equals(tag)) {
            return new ItemReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAYHIIMAGE: {
          if ("layout/item_say_hi_image_0".equals(tag)) {
            return new ItemSayHiImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_say_hi_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAYHITEXT: {
          if ("layout/item_say_hi_text_0".equals(tag)) {
            return new ItemSayHiTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_say_hi_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAYHIVOICE: {
          if ("layout/item_say_hi_voice_0".equals(tag)) {
            return new ItemSayHiVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_say_hi_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERHEAD: {
          if ("layout/item_user_head_0".equals(tag)) {
            return new ItemUserHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_head is invalid. Received: " + tag);
        }
        // The four live_voice_prepare layouts use local ids 25 to 28, the top of the range.
        case  LAYOUT_LIVEVOICEPREPAREACTIVITY: {
          if ("layout/live_voice_prepare_activity_0".equals(tag)) {
            return new LiveVoicePrepareActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_voice_prepare_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEVOICEPREPARECHOOSEFRAGMENT: {
          if ("layout/live_voice_prepare_choose_fragment_0".equals(tag)) {
            return new LiveVoicePrepareChooseFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_voice_prepare_choose_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEVOICEPREPARECHOOSESUBFRAGMENT: {
          if ("layout/live_voice_prepare_choose_sub_fragment_0".equals(tag)) {
            return new LiveVoicePrepareChooseSubFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_voice_prepare_choose_sub_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEVOICEPREPAREFRAGMENT: {
          if ("layout/live_voice_prepare_fragment_0".equals(tag)) {
            return new LiveVoicePrepareFragmentBindingImpl(component, view);
          }
          // Last case. No value in the lookup table exceeds 28, so every local id the table yields
          // has a case.
          throw new IllegalArgumentException("The tag for live_voice_prepare_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Multi-root variant that returns null for a null or empty array. Otherwise it only checks the
   * first view's tag and throws when that tag is missing; every other path ends in null, because
   * no case list follows the check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking length before indexing keeps views[0] from throwing ArrayIndexOutOfBoundsException
    // on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of later views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to the R.layout id. For example, "layout/item_report_0" gives
   * R.layout.item_report, while a null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 directly; the HashMap holds no null key, so the lookup below would find
    // nothing for it anyway.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a miss is turned into 0 before
    // the return.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a variable id back to its name, e.g. 4 gives "moment"; ids outside 0 to 6 give null from
   * SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Supplies the data binder mappers of five dependent modules, one new instance each per call, so
   * layouts and variables declared in those modules are resolved by their own mappers rather than
   * this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    result.add(new os.imlive.framework.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names indexed by the same ids as the BR constants, so ids and strings must change together; 0
   * maps to "_all", matching BR._all.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 7 equals the seven ids 0 to 6.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "face");
      sKeys.put(3, "m");
      sKeys.put(4, "moment");
      sKeys.put(5, "vm");
      sKeys.put(6, "vmActivity");
    }
  }

  /**
   * Tag-to-resource table used by getLayoutId. Its keys are the same strings getDataBinder
   * compares against, so renaming a layout means changing both places to keep the two directions
   * consistent.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keyed by String, so lookups are exact and case-sensitive; a tag differing only in case or
     * suffix gives 0 from getLayoutId.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Every key has the form "layout/<layout name>_0", and the map holds 28 entries, one per
      // LAYOUT_ constant.
      sKeys.put("layout/activity_dynamic_detail_0", R.layout.activity_dynamic_detail);
      sKeys.put("layout/activity_dynamic_notify_0", R.layout.activity_dynamic_notify);
      sKeys.put("layout/activity_recharge_pay_order_0", R.layout.activity_recharge_pay_order);
      sKeys.put("layout/activity_report_0", R.layout.activity_report);
      sKeys.put("layout/activity_say_hi_config_0", R.layout.activity_say_hi_config);
      sKeys.put("layout/dynamic_fragment_0", R.layout.dynamic_fragment);
      sKeys.put("layout/dynamic_fragment_without_refresh_0", R.layout.dynamic_fragment_without_refresh);
      sKeys.put("layout/dynamic_square_fragment_0", R.layout.dynamic_square_fragment);
      sKeys.put("layout/item_check_mode_0", R.layout.item_check_mode);
      sKeys.put("layout/item_choose_my_room_0", R.layout.item_choose_my_room);
      sKeys.put("layout/item_comment_0", R.layout.item_comment);
      sKeys.put("layout/item_dynamic_notify_0", R.layout.item_dynamic_notify);
      sKeys.put("layout/item_label_binding_0", R.layout.item_label_binding);
      sKeys.put("layout/item_moment_0", R.layout.item_moment);
      sKeys.put("layout/item_moment_banner_0", R.layout.item_moment_banner);
      sKeys.put("layout/item_moment_detail_image_0", R.layout.item_moment_detail_image);
      sKeys.put("layout/item_moment_image_0", R.layout.item_moment_image);
      sKeys.put("layout/item_moment_video_0", R.layout.item_moment_video);
      sKeys.put("layout/item_publish_photo_0", R.layout.item_publish_photo);
      sKeys.put("layout/item_report_0", R.layout.item_report);
      sKeys.put("layout/item_say_hi_image_0", R.layout.item_say_hi_image);
      sKeys.put("layout/item_say_hi_text_0", R.layout.item_say_hi_text);
      sKeys.put("layout/item_say_hi_voice_0", R.layout.item_say_hi_voice);
      sKeys.put("layout/item_user_head_0", R.layout.item_user_head);
      sKeys.put("layout/live_voice_prepare_activity_0", R.layout.live_voice_prepare_activity);
      sKeys.put("layout/live_voice_prepare_choose_fragment_0", R.layout.live_voice_prepare_choose_fragment);
      sKeys.put("layout/live_voice_prepare_choose_sub_fragment_0", R.layout.live_voice_prepare_choose_sub_fragment);
      sKeys.put("layout/live_voice_prepare_fragment_0", R.layout.live_voice_prepare_fragment);
    }
  }
}
