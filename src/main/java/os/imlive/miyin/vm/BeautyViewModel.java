/*
 * Holds beauty settings for the UI. The full list is loaded from BeautyRepo once, cached in
 * mBeauties, and published through LiveData. The first four items are published separately as the
 * popular set. Selection and reset write each changed item back to the repository.
 */
package os.imlive.miyin.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.faceunity.entity.Beauty;

import java.util.List;

import os.imlive.miyin.data.repository.BeautyRepo;

public class BeautyViewModel extends ViewModel {

    public MutableLiveData<Boolean> mResetLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> mUnBeautyLiveData = new MutableLiveData<>();
    public MutableLiveData<List<Beauty>> mBeautiesLiveData = new MutableLiveData<>();
    public MutableLiveData<List<Beauty>> mPopularBeautiesLiveData = new MutableLiveData<>();
    public MutableLiveData<Beauty> mSelectBeautyLiveData = new MutableLiveData<>();
    /**
     * Cached list; null until fetchBeauties or fetchPopularBeauties loads it.
     */
    public List<Beauty> mBeauties;
    public BeautyRepo mBeautyRepo = new BeautyRepo();

    public void fetchBeauties() {
        // Posts mBeauties, loading it from the repository first if it has not been loaded yet.
        if (mBeauties == null) {
            mBeauties = mBeautyRepo.loadAll();
        }
        mBeautiesLiveData.postValue(mBeauties);
    }

    public void fetchPopularBeauties() {
        if (mBeauties == null) {
            mBeauties = mBeautyRepo.loadAll();
        }
        // Publishes items 0 to 3 as a view of the cached list; the repository must return at least
        // four items or subList throws.
        mPopularBeautiesLiveData.postValue(mBeauties.subList(0, 4));
    }

    public MutableLiveData<List<Beauty>> getBeautiesLiveData() {
        return mBeautiesLiveData;
    }

    public List<Beauty> getBeauties() {
        return mBeauties;
    }

    public MutableLiveData<List<Beauty>> getPopularBeautiesLiveData() {
        return mPopularBeautiesLiveData;
    }

    public MutableLiveData<Beauty> getSelectBeautyLiveData() {
        return mSelectBeautyLiveData;
    }

    public void setSelectBeauty(Beauty beauty) {
        // The selection is published first and then stored through the repository.
        mSelectBeautyLiveData.postValue(beauty);
        mBeautyRepo.update(beauty);
    }

    public MutableLiveData<Boolean> getResetLiveData() {
        return mResetLiveData;
    }

    public void resetBeauty() {
        // Needs mBeauties to be loaded first, because with a null list the loop throws. Each item
        // is reset and stored one by one.
        for (Beauty beauty : mBeauties) {
            beauty.reset();
            mBeautyRepo.update(beauty);
        }
        // The reset signal is posted before both lists are posted again, so observers can see the
        // reset values.
        mResetLiveData.postValue(true);
        //刷新视图
        mBeautiesLiveData.postValue(mBeauties);
        mPopularBeautiesLiveData.postValue(mBeauties.subList(0, 4));
    }

    public void unBeauty(Boolean isUnBeauty) {
        // The flag is only published here; this method does not change mBeauties or the
        // repository.
        mUnBeautyLiveData.postValue(isUnBeauty);
    }

    public MutableLiveData<Boolean> getmUnBeautyLiveData() {
        return mUnBeautyLiveData;
    }
}
