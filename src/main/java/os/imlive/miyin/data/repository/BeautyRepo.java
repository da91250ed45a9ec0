/*
 * Loads and saves face-beauty slider values in the MMKV instance that KV.getEditor returns for
 * "beauty". loadAll reads fifteen floats, each falling back to a BeautyParameterModel constant. It
 * wraps each value with its key, a label string and an icon into a Beauty appended to mBeauties.
 * update writes one Beauty's value back under its key, so a later read of that key sees the new
 * value.
 */
package os.imlive.miyin.data.repository;

import com.tencent.mmkv.MMKV;

import com.faceunity.entity.Beauty;
import com.faceunity.entity.BeautyParameterModel;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;

public class BeautyRepo {

    /**
     * Store name that both loadAll and update pass to KV.getEditor; the two must use the same name
     * for saved values to be read back.
     */
    public static final String BEAUTY   = "beauty";

    /**
     * Public and filled only by loadAll, which returns this same list object, so a caller that
     * changes the returned list changes the repo's state.
     */
    public List<Beauty> mBeauties;

    public BeautyRepo() {
        mBeauties = new ArrayList<>();
    }

    /**
     * Each call appends fifteen new entries to mBeauties without clearing it, so a second call on
     * the same instance returns thirty. A key that was never written falls back to the matching
     * constant in BeautyParameterModel.
     */
    public List<Beauty> loadAll() {
        MMKV mmkv = KV.getEditor(BEAUTY);

        // Each read uses the same key text that the matching Beauty below carries, and that key is
        // what update writes to. For example, a Beauty built with "cheek_v" is saved under
        // "cheek_v" and read here into v_face.
        float buffing_level  = mmkv.getFloat("blur_level",  BeautyParameterModel.sBlurLevel);
        float thin_face_level = mmkv.getFloat("cheek_thinning", BeautyParameterModel.sCheekThinning);
        float big_eye_level = mmkv.getFloat("eye_enlarging", BeautyParameterModel.sEyeEnlarging);

        float whitening_level= mmkv.getFloat("color_level", BeautyParameterModel.sColorLevel);
        float rosy_level = mmkv.getFloat("red_level",       BeautyParameterModel.sRedLevel);
        float bright_eyes = mmkv.getFloat("eye_bright",   BeautyParameterModel.sEyeBright);

        float beauty_tooth = mmkv.getFloat("tooth_whiten", BeautyParameterModel.sToothWhiten);
        float little_face  = mmkv.getFloat("cheek_small",     BeautyParameterModel.sCheekSmall);
        float narrow_face = mmkv.getFloat("cheek_narrow", BeautyParameterModel.sCheekNarrow);

        float v_face = mmkv.getFloat("cheek_v",               BeautyParameterModel.sCheekV);
        float jaw    = mmkv.getFloat("intensity_chin",        BeautyParameterModel.sIntensityChin);
        float forehead = mmkv.getFloat("intensity_forehead", BeautyParameterModel.sIntensityForehead);

        float thin_nose = mmkv.getFloat("intensity_nose",      BeautyParameterModel.sIntensityNose);
        float mouth = mmkv.getFloat("intensity_mouth",      BeautyParameterModel.sIntensityMouth);
        float longNose = mmkv.getFloat("intensity_long_nose",      BeautyParameterModel.sIntensityLongNose);
        // The order of these adds fixes each entry's position in the list: blur_level is at index
        // 0 and intensity_long_nose at index 14 after the first call.
        mBeauties.add(new Beauty("blur_level", R.string.buffing, buffing_level, R.drawable.beautify_mopi));
        mBeauties.add(new Beauty("cheek_thinning", R.string.thin_face, thin_face_level, R.drawable.beautify_shoulian));
        mBeauties.add(new Beauty("eye_enlarging", R.string.big_eyes, big_eye_level, R.drawable.beautify_dayan));

        mBeauties.add(new Beauty("color_level", R.string.whitening, whitening_level, R.drawable.beautify_miebai));
        mBeauties.add(new Beauty("red_level", R.string.rosy, rosy_level, R.drawable.beautify_hongrun));
        mBeauties.add(new Beauty("eye_bright", R.string.bright_eyes, bright_eyes, R.drawable.beautify_liangyan));

        mBeauties.add(new Beauty("tooth_whiten", R.string.beauty_tooth, beauty_tooth, R.drawable.beautify_meiya));
        mBeauties.add(new Beauty("cheek_small", R.string.little_face, little_face, R.drawable.beautify_xiaolian));
        mBeauties.add(new Beauty("cheek_narrow", R.string.narrow_face, narrow_face, R.drawable.beautify_zhailian));

        mBeauties.add(new Beauty("cheek_v", R.string.v_face, v_face, R.drawable.beautify_vlian));
        mBeauties.add(new Beauty("intensity_chin",R.string.jaw, jaw, R.drawable.beautify_xiaba));
        mBeauties.add(new Beauty("intensity_forehead", R.string.forehead, forehead, R.drawable.beautify_etou));

        mBeauties.add(new Beauty("intensity_nose", R.string.thin_nose, thin_nose, R.drawable.beautify_shoubi));
        mBeauties.add(new Beauty("intensity_mouth", R.string.mouth, mouth, R.drawable.beautify_zuixing));
        mBeauties.add(new Beauty("intensity_long_nose", R.string.long_nose, longNose, R.drawable.beautify_shoubi));
        return mBeauties;
    }

    /**
     * Writes beauty.getValue() as a float under the key beauty.getKey() in the "beauty" store. loadAll reads
     * back only the fifteen keys listed there.
     */
    public void update(Beauty beauty) {
        // The write goes to the same "beauty" store that loadAll reads. A later loadAll on a fresh
        // instance therefore gets this value instead of the BeautyParameterModel default for the
        // key.
        MMKV mmkv = KV.getEditor(BEAUTY);
        mmkv.putFloat(beauty.getKey(), beauty.getValue());
    }

}
