/*
 * Base view model for bill screens. It exposes loading, category list and dialog events as
 * read-only LiveData, each backed by a MutableLiveData that this class posts to. Every value is
 * wrapped in a OneShotEvent and posted with postValue, so these methods may be called from any
 * thread, and observers receive the values on the main thread.
 */
package tr.com.telriro.android.bill.common;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.lifecycle3.OneShotEvent;

import kotlin.jvm.internal.Intrinsics;

import tr.com.telriro.android.bill.data.entity.CategoryData;

import feature.bill.app.main.module.data.event.CategoryListEvent;
import feature.bill.app.main.module.data.event.DialogMessage;
import module.bill.core.app.main.data.repository.BillRepository;

abstract public class BillBaseViewModel extends ViewModel implements LifecycleObserver {

   /**
    * Each public LiveData field is the same object as its mutable partner, typed read-only for
    * observers.
    */
   public final MutableLiveData<OneShotEvent<Boolean>> mutableLoading;
   public final LiveData<OneShotEvent<Boolean>> loading;
   public final MutableLiveData<OneShotEvent<CategoryListEvent>> mutableCategories = new MutableLiveData<>();
   public final MutableLiveData<OneShotEvent<DialogMessage>> mutableDialog = new MutableLiveData<>();
   public final BillRepository repository;
   public final LiveData<OneShotEvent<CategoryListEvent>> categories;
   public final LiveData<OneShotEvent<DialogMessage>> dialog;

   public BillBaseViewModel(BillRepository repository) {
      super();
      Intrinsics.checkNotNullParameter(repository, "repository");
      this.mutableLoading = new MutableLiveData<>();
      // loading is assigned from mutableLoading here, so the two always refer to one object.
      this.loading = this.mutableLoading;
      this.categories = this.mutableCategories;
      this.dialog = this.mutableDialog;
      this.repository = repository;
   }

   // Applies the default arguments of showDialog selected by the mask bits.
   public static void showDialog$default(BillBaseViewModel model, String title, String body, String action1Text, String action, String action1Route, Integer action2Icon, int mask, Object marker) {
      // A non-null marker throws UnsupportedOperationException, and showDialog is not called.
      if (marker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDialog");
      } else {
         // Bit 16 nulls action1Route and bit 32 nulls action2Icon; other bits are not read. For
         // example, mask 48 nulls both arguments, and mask 0 passes both as given.
         if ((mask & 16) != 0) {
            action1Route = null;
         }

         if ((mask & 32) != 0) {
            action2Icon = null;
         }

         model.showDialog(title, body, action1Text, action, action1Route, action2Icon);
      }
   }

   public final LiveData<OneShotEvent<CategoryListEvent>> getCategories() {
      return this.categories;
   }

   public final LiveData<OneShotEvent<DialogMessage>> getDialog() {
      return this.dialog;
   }

   public final LiveData<OneShotEvent<Boolean>> getLoading() {
      return this.loading;
   }

   public final BillRepository getRepository() {
      return this.repository;
   }

   public final void hideLoading() {
      // Posts false to hide the loader, and showLoading posts true. With postValue, if several
      // posts happen before the main thread runs, only the last value is delivered.
      this.mutableLoading.postValue(new OneShotEvent<>(Boolean.valueOf(false), false));
   }

   public final void showLoading() {
      this.mutableLoading.postValue(new OneShotEvent<>(Boolean.valueOf(true), false));
   }

   public final void showCategories(ArrayList<CategoryData> categories) {

      // The list is passed to CategoryListEvent as given, with no null check or copy.
      this.mutableCategories.postValue(new OneShotEvent<>(new CategoryListEvent(categories), false));
   }

   public final void showDialog(String title, String body, String action1Text, String action, String action1Route, Integer action2Icon) {
      // These four arguments must be non-null or the call throws; action1Route and action2Icon may
      // be null.
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(body, "body");
      Intrinsics.checkNotNullParameter(action1Text, "action1Text");
      Intrinsics.checkNotNullParameter(action, "action");

      // The dialog takes action1Route before action, the reverse of this method's parameter
      // order. Keep that swap if either signature changes.
      this.mutableDialog.postValue(new OneShotEvent<>(new DialogMessage(title, body, action1Text, action1Route, action, action2Icon), false));
   }
}
