/*
 * Loads and saves camera filter choices in the MMKV instance that KV.getEditor returns for
 * "filter": one float strength per filter key, plus the selected list position under SELECT_INDEX.
 * loadAll builds fifteen Filter entries in a fixed order. It reads fourteen strengths with
 * BeautyParameterModel.sFilterLevel as the fallback and marks the stored index as selected.
 * getSelectFilter indexes into that list, so loadAll has to run first. update and setSelectIndex
 * write back the two kinds of value.
 */
package os.imlive.miyin.data.repository;

import com.tencent.mmkv.MMKV;

import com.faceunity.entity.BeautyParameterModel;
import com.faceunity.entity.Filter;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;

public class FilterRepo {

    public static final String FILTER       = "filter";
    /**
     * The value stored under this key is a position in mFilters, not a filter key, so it only
     * means something against the order loadAll builds. A value outside 0 to 14 on a fresh
     * instance makes loadAll and getSelectFilter throw IndexOutOfBoundsException.
     */
    public static final String SELECT_INDEX = "select_index";

    /**
     * Filled only by loadAll, which returns this same list object.
     */
    public List<Filter> mFilters;
    public Filter       mSelectFilter;

    public FilterRepo() {
        mFilters = new ArrayList<>();
    }

    /**
     * loadAll must have filled mFilters first, because get on an empty list throws
     * IndexOutOfBoundsException. With nothing stored, BeautyParameterModel.sFilterIndex is used,
     * as in loadAll.
     */
    public Filter getSelectFilter() {
        MMKV mmkv        = KV.getEditor(FILTER);
        int selectIndex = mmkv.getInt(SELECT_INDEX, BeautyParameterModel.sFilterIndex);
        return mFilters.get(selectIndex);
    }

    /**
     * With nothing stored this returns BeautyParameterModel.sFilterIndex, the position that
     * loadAll marks as selected.
     */
    public int getSelectIndex() {
        MMKV mmkv = KV.getEditor(FILTER);
        return  mmkv.getInt(SELECT_INDEX, BeautyParameterModel.sFilterIndex);
    }

    public List<Filter> loadAll() {
        MMKV mmkv = KV.getEditor(FILTER);
        float ziran1         = mmkv.getFloat(
                "ziran1", BeautyParameterModel.sFilterLevel);
        float ziran3           = mmkv.getFloat(
                "ziran3", BeautyParameterModel.sFilterLevel);
        float fennen                = mmkv.getFloat(
                "fennen1", BeautyParameterModel.sFilterLevel);
        float lengsediao_4         = mmkv.getFloat(
                "lengsediao4", BeautyParameterModel.sFilterLevel);
        float xiaoqingxin_1       = mmkv.getFloat(
                "xiaoqingxin1", BeautyParameterModel.sFilterLevel);
        float bailiang_5       = mmkv.getFloat(
                "bailiang5", BeautyParameterModel.sFilterLevel);
        float bailiang_1             = mmkv.getFloat(
                "bailiang1", BeautyParameterModel.sFilterLevel);
        float zhiganhui_1        = mmkv.getFloat("zhiganhui1", BeautyParameterModel.sFilterLevel);
        float lengsediao_1            = mmkv.getFloat(
                "lengsediao1", BeautyParameterModel.sFilterLevel);
        float fennen_8              = mmkv.getFloat(
                "fennen8", BeautyParameterModel.sFilterLevel);
        float nuansediao_1          = mmkv.getFloat(
                "nuansediao1", BeautyParameterModel.sFilterLevel);
        float xiaoqingxin_3              = mmkv.getFloat(
                "xiaoqingxin3", BeautyParameterModel.sFilterLevel);
        float gexing_11          = mmkv.getFloat(
                "gexing11", BeautyParameterModel.sFilterLevel);
        float gexing_1           = mmkv.getFloat(
                "gexing1", BeautyParameterModel.sFilterLevel);
        // The "origin" entry always gets level 0.0F and reads nothing from the store, so a level
        // that update saves for it is never read back here.
        mFilters.add(new Filter(
                "origin", R.string.natural, R.drawable.nature, 0.0F));
        mFilters.add(new Filter(
                "ziran1", R.string.limpid, R.drawable.nature, ziran1));
        mFilters.add(new Filter(
                "ziran3", R.string.natural_three, R.drawable.nature, ziran3));
        mFilters.add(new Filter(
                "fennen1", R.string.fennen, R.drawable.fennen1, fennen));
        mFilters.add(new Filter(
                "lengsediao4", R.string.young_girl, R.mipmap.young_girl, lengsediao_4));
        mFilters.add(new Filter(
                "xiaoqingxin1", R.string.japan_series, R.mipmap.japan_series, xiaoqingxin_1));
        mFilters.add(new Filter(
                "bailiang5", R.string.quality, R.mipmap.quality, bailiang_5));
        mFilters.add(new Filter(
                "bailiang1", R.string.bailiang, R.drawable.bailiang2, bailiang_1));
        mFilters.add(new Filter(
                "zhiganhui1", R.string.forest_series, R.mipmap.forest_series, zhiganhui_1));
        mFilters.add(new Filter(
                "lengsediao1", R.string.cream, R.drawable.lengsediao1, lengsediao_1));
        mFilters.add(new Filter(
                "fennen8", R.string.sakura, R.mipmap.sakura, fennen_8));
        mFilters.add(new Filter(
                "nuansediao1", R.string.nuansediao, R.drawable.nuansediao1, nuansediao_1));
        mFilters.add(new Filter(
                "xiaoqingxin3", R.string.outline, R.mipmap.outline, xiaoqingxin_3));
        mFilters.add(new Filter(
                "gexing11", R.string.dusk_moon, R.mipmap.dusk_moon, gexing_11));
        mFilters.add(new Filter(
                "gexing1", R.string.blues, R.mipmap.blues, gexing_1));
        // This indexes the list as it stands now. After a second loadAll on the same instance,
        // index 3 marks the first batch's fennen1 entry, not the new one at position 18.
        int index = mmkv.getInt(SELECT_INDEX, BeautyParameterModel.sFilterIndex);
        mFilters.get(index).setSelected(true);
        return mFilters;
    }

    /**
     * Writes filter.getLevel() under filter.getKey(), the same key text that loadAll reads, so the
     * next loadAll on a fresh instance returns the new strength.
     */
    public void update(Filter filter) {
        MMKV mmkv = KV.getEditor(FILTER);
        mmkv.putFloat(filter.getKey(), filter.getLevel());
    }

    /**
     * The index is stored as given, with no range check, and loadAll and getSelectFilter later
     * read it back as a list position.
     */
    public void setSelectIndex(int index) {
        MMKV mmkv = KV.getEditor(FILTER);
        mmkv.putInt(SELECT_INDEX, index);
    }

}
