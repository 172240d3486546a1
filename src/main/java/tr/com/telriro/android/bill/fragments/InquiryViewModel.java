/*
 * Holds the state of a bill inquiry form: the chosen category and company, their list indices, two
 * subscriber numbers, an error message for each number and a one-shot submit event. Each value
 * sits in a MutableLiveData, and a read-only LiveData field points at the same object, so
 * observers see every value set. submit runs validateInputs. If no company is selected,
 * validateInputs first resolves one from the repository's cached category response through
 * selectCategoryAndCompany. It then checks the numbers against that company's SubscriberNoEntity
 * rules, and buildErrorMessage reads the same company to word its messages.
 */
package tr.com.telriro.android.bill.fragments;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import app.lifecycle3.OneShotEvent;

import tr.com.telriro.android.bill.common.BillBaseViewModel;
import tr.com.telriro.android.bill.data.entity.BillCategoryResponseEntity;
import tr.com.telriro.android.bill.data.entity.CategoryEntity;
import tr.com.telriro.android.bill.data.entity.CompanyEntity;
import tr.com.telriro.android.bill.data.entity.ErrorMessage;
import tr.com.telriro.android.bill.data.entity.SubscriberNoEntity;

import com.dorlerio.aspardproject.app.R;
import module.bill.core.app.main.data.repository.BillRepository;
import bill.feature.android.app.main.data.validation.SubscriberNoValidator;

public final class InquiryViewModel extends BillBaseViewModel {

	public final Context appContext;

	public boolean enabled;

	public final boolean isEnabled() {
		return this.enabled;
	}

	public final void setEnabled(boolean value) {
		this.enabled = value;
	}

	public final MutableLiveData<CategoryEntity> categorySource = new MutableLiveData<>();

	public LiveData<CategoryEntity> categoryLiveData = categorySource;

	public final LiveData<CategoryEntity> getCategoryLiveData() {
		return this.categoryLiveData;
	}

	public final MutableLiveData<CompanyEntity> companySource = new MutableLiveData<>();

	public LiveData<CompanyEntity> companyLiveData = companySource;

	public final LiveData<CompanyEntity> getCompanyLiveData() {
		return this.companyLiveData;
	}

	public final MutableLiveData<ErrorMessage> firstErrorSource = new MutableLiveData<>();

	public final LiveData<ErrorMessage> firstErrorLiveData;

	public final LiveData<ErrorMessage> getFirstErrorLiveData() {
		return this.firstErrorLiveData;
	}

	public final MutableLiveData<ErrorMessage> secondErrorSource = new MutableLiveData<>();

	public final LiveData<ErrorMessage> secondErrorLiveData;

	public final LiveData<ErrorMessage> getSecondErrorLiveData() {
		return this.secondErrorLiveData;
	}

	public final MutableLiveData<Integer> companyIndexSource = new MutableLiveData<>();

	public final LiveData<Integer> companyIndex;

	public final LiveData<Integer> getCompanyIndex() {
		return this.companyIndex;
	}

	public final MutableLiveData<Integer> categoryIndexSource = new MutableLiveData<>();

	public final LiveData<Integer> categoryIndex;

	public final LiveData<Integer> getCategoryIndex() {
		return this.categoryIndex;
	}

	public final MutableLiveData<String> subscriberNo1Source = new MutableLiveData<>();

	public final LiveData<String> subscriberNo1LiveData;

	public final LiveData<String> getSubscriberNo1LiveData() {
		return this.subscriberNo1LiveData;
	}

	public final void setSubscriberNo1(String value) {
		boolean blank;

		// A null value never reaches subscriberNo1Source. Nor does one that StringsKt.a accepts. The
		// previous value is kept rather than cleared.
		if (value != null && !StringsKt.isBlank((CharSequence) value)) {
			blank = false;
		} else {
			blank = true;
		}


		if (!blank) {
			this.subscriberNo1Source.setValue(value);
		}

	}

	public final MutableLiveData<String> subscriberNo2Source = new MutableLiveData<>();

	public final LiveData<String> subscriberNo2LiveData;

	public final LiveData<String> getSubscriberNo2LiveData() {
		return this.subscriberNo2LiveData;
	}

	/**
	 * Same filter as setSubscriberNo1: null or whitespace-only input leaves the second number's
	 * last value in place.
	 */
	public final void setSubscriberNo2(String value) {
		boolean blank;

		if (value != null && !StringsKt.isBlank((CharSequence) value)) {
			blank = false;
		} else {
			blank = true;
		}


		if (!blank) {
			this.subscriberNo2Source.setValue(value);
		}

	}

	public MutableLiveData<OneShotEvent<Boolean>> submitSource;

	public final LiveData<OneShotEvent<Boolean>> submitLiveData;

	public final LiveData<OneShotEvent<Boolean>> getSubmitLiveData() {
		return this.submitLiveData;
	}

	/**
	 * Uses setValue, so it must run on the main thread, and active observers get the index at
	 * once.
	 */
	public final void setCompanyIndex(int value) {
		this.companyIndexSource.setValue(value);
	}

	public final void setCategoryIndex(int value) {
		this.categoryIndexSource.setValue(value);
	}

	/**
	 * On success both error sources are cleared again, undoing the messages validateInputs
	 * pre-set, and a submit event is posted after them. On failure those messages stay and no
	 * event is sent.
	 */
	public final void submit(int categoryId, int companyId, String subscriberNo1, String subscriberNo2) {
		if (this.validateInputs(categoryId, companyId, subscriberNo1, subscriberNo2)) {
			this.firstErrorSource.setValue(new ErrorMessage(true, null));
			this.secondErrorSource.setValue(new ErrorMessage(true, null));
			// Kotlin default-argument constructor: value, flag, default mask, marker
			this.submitSource.postValue(new OneShotEvent<>(true, false));
		}

	}

	/**
	 * Both errors are reset first so messages from an earlier call don't linger.
	 */
	public final boolean validateInputs(int categoryId, int companyId, String subscriberNo1, String subscriberNo2) {
		this.firstErrorSource.setValue(new ErrorMessage(true, null));
		this.secondErrorSource.setValue(new ErrorMessage(true, null));

		// The company must be resolved before any rule check or message, since buildErrorMessage
		// reads it.
		if (this.companyLiveData.getValue() == null) {
			this.selectCategoryAndCompany(categoryId, companyId);
		}

		boolean valid = false;
		// Empty means null or length zero; unlike the setters, a string of spaces counts as filled
		// here.
		boolean firstEmpty = subscriberNo1 == null || subscriberNo1.length() == 0;
		boolean secondEmpty = subscriberNo2 == null || subscriberNo2.length() == 0;

		// With nothing entered, both fields get their message and validation fails.
		if (firstEmpty && secondEmpty) {
			this.firstErrorSource.setValue(new ErrorMessage(false, this.buildErrorMessage(true)));
			this.secondErrorSource.setValue(new ErrorMessage(false, this.buildErrorMessage(false)));
			return false;
		}

		// The message is set before the check, and submit clears it only if the check passes. When
		// the first number is filled it alone decides the result and the second is not examined.
		if (!firstEmpty) {
			this.firstErrorSource.setValue(new ErrorMessage(false, this.buildErrorMessage(true)));
			CompanyEntity company = this.companySource.getValue();

			if (company != null) {
				SubscriberNoEntity subscriberNo = company.getSubscriberNo1();

				if (subscriberNo != null) {
					// valid stays false when no company or no rule for this number is found, so an
					// unresolved company fails.
					valid = SubscriberNoValidator.validate(subscriberNo, subscriberNo1);
				}
			}

			return valid;
		}

		// Reached only when the first number is empty, so the second number's rule decides.
		if (!secondEmpty) {
			this.secondErrorSource.setValue(new ErrorMessage(false, this.buildErrorMessage(false)));
			CompanyEntity company = this.companySource.getValue();

			if (company != null) {
				SubscriberNoEntity subscriberNo = company.getSubscriberNo2();

				if (subscriberNo != null) {
					valid = SubscriberNoValidator.validate(subscriberNo, subscriberNo2);
				}
			}

			return valid;
		}

		return true;
	}

	/**
	 * Finds the category and then the company by id in the repository's cached response and
	 * publishes both; the first match wins and null is published where none matches. For
	 * categoryId 3 and categories with ids 1 and 3, the second is chosen; a companyId absent from
	 * it gives a null company.
	 */
	public final void selectCategoryAndCompany(int categoryId, int companyId) {
		BillCategoryResponseEntity response = this.getRepository().getCategoryResponse();

		CategoryEntity category = null;
		Iterable<CategoryEntity> categories;

		if (response != null && (categories = response.getCategories()) != null) {
			for (CategoryEntity item : categories) {
				Integer id = item.getId();
				if (id != null && id.intValue() == categoryId) {
					category = item;
					break;
				}
			}
		}

		// setValue updates synchronously, so the read just below sees this category, null
		// included.
		this.categorySource.setValue(category);

		CompanyEntity company = null;
		CategoryEntity selectedCategory = this.categorySource.getValue();

		if (selectedCategory != null) {
			Iterable<CompanyEntity> companies = selectedCategory.getCompanies();

			if (companies != null) {
				for (CompanyEntity item : companies) {
					Integer id = item.getId();
					if (id != null && id.intValue() == companyId) {
						company = item;
						break;
					}
				}
			}
		}

		this.companySource.setValue(company);
	}

	// Uses the min/max message when the limits differ, otherwise the fixed-length one
	public final String buildErrorMessage(boolean isSubscriberNo1) {
		CompanyEntity company;
		SubscriberNoEntity subscriberNo;

		if (isSubscriberNo1) {
			company = this.companyLiveData.getValue();
			// Limits come from SubscriberNoValidator and are null when no company or rule is
			// selected.
			Integer max = company != null && (subscriberNo = company.getSubscriberNo1()) != null ? SubscriberNoValidator.getMax(subscriberNo) : null;
			company = this.companyLiveData.getValue();
			Integer min = company != null && (subscriberNo = company.getSubscriberNo1()) != null ? SubscriberNoValidator.getMin(subscriberNo) : null;

			company = this.companyLiveData.getValue();
			String placeHolder = company != null && (subscriberNo = company.getSubscriberNo1()) != null ? subscriberNo.getPlaceHolder() : null;

			// areEqual treats two nulls as equal, so with no rule the fixed-length message gets a
			// null count. For min 8 and max 11 the text gets the placeholder, 8 and 11; for min
			// and max both 10 it gets the placeholder and 10.
			if (!Intrinsics.areEqual(max, min)) {
				return this.appContext.getString(R.string.sp_bill_add_error_max_min_characters, placeHolder, min, max);
			}

			return this.appContext.getString(R.string.sp_bill_add_error_characters, placeHolder, min);
		} else {
			// Same as the first branch, using the company's second subscriber-number rule.
			company = this.companyLiveData.getValue();
			Integer max = company != null && (subscriberNo = company.getSubscriberNo2()) != null ? SubscriberNoValidator.getMax(subscriberNo) : null;
			company = this.companyLiveData.getValue();
			Integer min = company != null && (subscriberNo = company.getSubscriberNo2()) != null ? SubscriberNoValidator.getMin(subscriberNo) : null;

			company = this.companyLiveData.getValue();
			String placeHolder = company != null && (subscriberNo = company.getSubscriberNo2()) != null ? subscriberNo.getPlaceHolder() : null;

			if (!Intrinsics.areEqual(max, min)) {
				return this.appContext.getString(R.string.sp_bill_add_error_max_min_characters, placeHolder, min, max);
			} else {
				return this.appContext.getString(R.string.sp_bill_add_error_characters, placeHolder, min);
			}
		}
	}

	/**
	 * Each read-only field is bound here to its source, so both names refer to one object.
	 */
	public InquiryViewModel(Context appContext, BillRepository repository) {
		super(repository);
		this.appContext = appContext;
		this.firstErrorLiveData = this.firstErrorSource;
		this.secondErrorLiveData = this.secondErrorSource;
		this.companyIndex = this.companyIndexSource;
		this.categoryIndex = this.categoryIndexSource;
		this.subscriberNo1LiveData = this.subscriberNo1Source;
		this.subscriberNo2LiveData = this.subscriberNo2Source;
		this.submitSource = new MutableLiveData<>();
		this.submitLiveData = this.submitSource;
	}
}
