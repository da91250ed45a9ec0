/*
 * Holds the filter list and the current filter choice for observers. The list comes from
 * FilterRepo and is cached after its first non-null load. Selection and index changes are passed
 * on to that repo. A preview only notifies observers, while a confirmed selection notifies them
 * and also goes to mFilterRepo.update; getSelectFilter asks the repo rather than reading
 * mSelectedFilterLiveData.
 */
package os.imlive.miyin.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.faceunity.entity.Filter;

import java.util.List;

import os.imlive.miyin.data.repository.FilterRepo;

public class FilterViewModel extends ViewModel {

    public MutableLiveData<List<Filter>> mFiltersLiveData = new MutableLiveData<>();
    public MutableLiveData<Filter> mSelectedFilterLiveData = new MutableLiveData<>();

    public FilterRepo mFilterRepo;
    public List<Filter> mFilters;

    public FilterViewModel() {
        mFilterRepo = new FilterRepo();
    }

    public MutableLiveData<List<Filter>> getFiltersLiveData() {
        return mFiltersLiveData;
    }

    public MutableLiveData<Filter> getSelectedFilterLiveData() {
        return mSelectedFilterLiveData;
    }

    public void fetchFilters() {
        // Only the first non-null load calls the repo, and later calls repost the cached list. A
        // null result leaves the cache empty, so the next call loads again.
        if (mFilters == null) {
            mFilters = mFilterRepo.loadAll();
        }
        // postValue hands the value to the main thread later, so it may be called from any thread.
        // Observers see only the latest of several posts made before the main thread runs.
        getFiltersLiveData().postValue(mFilters);
    }

    public void previewFilter(Filter filter) {
        getSelectedFilterLiveData().postValue(filter);
    }

    public void setSelectFilter(Filter filter) {
        getSelectedFilterLiveData().postValue(filter);
        mFilterRepo.update(filter);
    }

    public Filter getSelectFilter() {
        return mFilterRepo.getSelectFilter();
    }

    public void setSelectIndex(int index){
        mFilterRepo.setSelectIndex(index);
    }

    public int getSelectIndex() {
        return mFilterRepo.getSelectIndex();
    }
}
