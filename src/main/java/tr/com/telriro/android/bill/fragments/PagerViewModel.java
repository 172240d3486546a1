/*
 * Publishes the category list from the repository's cached category response through a LiveData
 * that aliases its mutable source.
 */
package tr.com.telriro.android.bill.fragments;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import android.content.Context;

import tr.com.telriro.android.bill.common.BillBaseViewModel;
import tr.com.telriro.android.bill.data.entity.BillCategoryResponseEntity;
import tr.com.telriro.android.bill.data.entity.CategoryEntity;

import module.bill.core.app.main.data.repository.BillRepository;

public final class PagerViewModel extends BillBaseViewModel {

    public final MutableLiveData<ArrayList<CategoryEntity>> categoriesSource = new MutableLiveData<>();

    public LiveData<ArrayList<CategoryEntity>> categoriesLiveData = categoriesSource;

    public final LiveData<ArrayList<CategoryEntity>> getCategoriesLiveData() {
        return this.categoriesLiveData;
    }

    /**
     * Posts the cached categories, or null when the repository holds no response. postValue hands
     * the value to the main thread later, so this may be called from any thread.
     */
    public final void loadCategories() {
        BillCategoryResponseEntity response = this.getRepository().getCategoryResponse();
        this.categoriesSource.postValue(response != null ? response.getCategories() : null);
    }

    public PagerViewModel(Context appContext, BillRepository repository) {
        super(repository);
    }
}
