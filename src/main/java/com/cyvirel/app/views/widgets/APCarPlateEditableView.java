/*
 * Editable vehicle-plate widget made of a two-digit field, a letter spinner, a three-digit field
 * and a two-digit area code. initViews binds these views, fills the spinner from a string-array
 * resource, and adds watchers that move focus and the soft keyboard forward as fields fill. The
 * delete callback moves focus backward across empty fields. Setters store values and call
 * refreshViews, which copies them into the views. getPlate builds a Plate only after validate
 * accepts every field.
 */
package com.cyvirel.app.views.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;

import textwatcher.SimpleTextWatcher;

import com.cyvirel.app.models.profile.insurance.Plate;
import com.cyvirel.app.views.widgets.edittext.ApDeleteAwareEditText;

import hk.SpinnerItem;
import hk.SpinnerItemAdapter;

import com.cyvirel.app.App;
import com.dorlerio.aspardproject.app.R;

import app.ui.extensions.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

public class APCarPlateEditableView extends BaseCustomView implements ApDeleteAwareEditText.DeleteCallback {

    /**
     * The watchers use these lengths to decide when a field is full, and validate requires them
     * exactly.
     */
    public final int leftPlateLength = 2;
    public final int rightPlateLength = 3;
    public final int areaCodeLength = 2;
    public ApDeleteAwareEditText leftPlateView;
    public ApDeleteAwareEditText areaCodeView;
    public ApDeleteAwareEditText rightPlateView;
    public ClosableSpinner middlePlateSpinner;
    public String areaCode;
    public String leftNo;
    public String rightNo;
    /**
     * Spinner position into middleItems. It is 0-based, one less than the item's value.
     */
    public int middleNoPosition;

    public List<PlateLetterItem> middleItems;

    public APCarPlateEditableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getViewLayoutResourceId() {
        return R.layout.view_editable_car_plate;
    }

    @Override
    public void initViews(AttributeSet attrs) {
        // In layout-editor preview the views and middleItems stay null, which refreshViews and
        // setMiddleNo check for.
        if (isInEditMode()) {
            return;
        }
        areaCodeView = findViewById(R.id.txt_plate_area_code);
        leftPlateView = findViewById(R.id.txt_left_plate);
        rightPlateView = findViewById(R.id.txt_right_plate);
        middlePlateSpinner = findViewById(R.id.sp_middle_plate);

        //将字符串数组 转换为 为SpinnerItem
        int i = 1;
        middleItems = new ArrayList<>();
        String[] alphabetArray = getContext().getResources().getStringArray(R.array.persian_alphabet);
        // Each letter's value is its 1-based position in the array. The item at spinner position p
        // therefore carries value p+1, and getPlate sends that value as the alphabet id.
        for (String alphabet : alphabetArray) {
            middleItems.add(new PlateLetterItem(alphabet, i++));
        }

        middlePlateSpinner.setAdapter(new SpinnerItemAdapter(getContext(), middleItems, DimensionUtils.dpToPx(20)));

        //对左边的车牌数字进行监控
        leftPlateView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged() {
                // Once the left field reaches 2 characters, focus jumps to the right field if it
                // is empty, otherwise to the area code if that is empty. Editing an already full
                // plate does not move focus.
                if (leftPlateView.getText().toString().length() == leftPlateLength) {
                    if (rightPlateView.getText().toString().length() == 0) {
                        showKeyboard(rightPlateView);
                    } else if (areaCodeView.getText().toString().length() == 0) {
                        showKeyboard(areaCodeView);
                    }
                }
            }
        });

        middlePlateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a letter focuses the first empty field in the order left, right, area
                // code. When all three have text, focus stays put.
                if (leftPlateView.getText().toString().length() == 0) {
                    showKeyboard(leftPlateView);
                } else if (rightPlateView.getText().toString().length() == 0) {
                    showKeyboard(rightPlateView);
                } else if (areaCodeView.getText().toString().length() == 0) {
                    showKeyboard(areaCodeView);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //对右边3位数字的车牌进行监听 以便实现 字数满时 自动跳到区域码
        rightPlateView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged() {
                // Focus moves to the area code only if it is still empty, so retyping the right
                // field of a full plate keeps focus there.
                if (rightPlateView.getText().toString().length() == rightPlateLength &&
                        areaCodeView.getText().toString().length() == 0) {
                    showKeyboard(areaCodeView);
                }
            }
        });
        // Only these two fields report deletes on an empty field. The left field has no callback,
        // so backspace in an empty left field does not move focus.
        areaCodeView.setApDeleteAwareEditTextCommunicator(this);
        rightPlateView.setApDeleteAwareEditTextCommunicator(this);

        // Entry starts in the left field with the keyboard shown.
        showKeyboard(leftPlateView);
    }

    /**
     * Backspace in an empty field steps back and also deletes there. For example, with the area
     * code empty and focused and the right field holding "123", focus moves to the right field,
     * which becomes "12".
     */
    @Override
    public void onEmptyDelete() {
        if (areaCodeView.hasFocus()) {
            rightPlateView.requestFocus();
            removeLastChar(rightPlateView);
        } else {
            if (rightPlateView.hasFocus()) {
                leftPlateView.requestFocus();
                removeLastChar(leftPlateView);
            }
        }
    }

    @Override
    public void refreshViews() {
        // Each view is null-checked because initViews may have returned early. The spinner is
        // guarded through middleItems, which is set in the same run of initViews.
        if (areaCodeView != null) areaCodeView.setText(areaCode);
        if (middleItems != null) middlePlateSpinner.setSelection(middleNoPosition);
        if (leftPlateView != null) leftPlateView.setText(leftNo);
        if (rightPlateView != null) rightPlateView.setText(rightNo);
    }

    /**
     * @return The plate number in displayable format, or null if the input is invalid
     */
    public String getDisplayTextPlate() {
        Plate plateNumber = getPlate();
        if (plateNumber == null) return null;
        else return plateNumber.getDisplayText();
    }

    public Plate getPlate() {

        // validate also sets an error message and focus on the first bad field, so a null result
        // is already shown to the user.
        if (!validate()) return null;

        Plate plate = new Plate();
        plate.setThreeDigit(rightPlateView.getText().toString());
        plate.setTwoDigit(leftPlateView.getText().toString());

        // The selected position indexes middleItems directly because the adapter was built from
        // that same list.
        PlateLetterItem alphabetObject = middleItems.get(middlePlateSpinner.getSelectedItemPosition());
        // The title is the letter, and the value is its 1-based index.
        plate.setAlphabet(String.valueOf(alphabetObject.getTitle()));
        plate.setAlphabetId(String.valueOf(alphabetObject.getValue()));
        plate.setAreaCode(areaCodeView.getText().toString());

        return plate;
    }

    /**
     * Checks run in order: left, then right, then area code. Each field must be non-empty, exactly
     * its fixed length, and must not start with "0". Only the first failing check gets an error
     * and focus, and later fields are not examined. For example, left "07" fails on the zero rule
     * and the right field is never checked.
     */
    public boolean validate() {
        boolean valid = true;
        Context applicationContext = App.getAppContext();
        if (TextUtils.isEmpty(leftPlateView.getText().toString())) {
            //左侧车牌号为空时
            valid = false;
            leftPlateView.requestFocus();
            leftPlateView.setError(applicationContext.getString(R.string.error_empty_input));
        } else if (leftPlateView.getText().toString().length() != leftPlateLength) {
            //左侧车牌长度不为2时
            valid = false;
            leftPlateView.setError(applicationContext.getString(R.string.error_short_input));
            leftPlateView.requestFocus();
        } else if (leftPlateView.getText().toString().startsWith("0")) {
            //左侧车号以0开头时
            valid = false;
            leftPlateView.setError(applicationContext.getString(R.string.error_start_by_zero_input));
            leftPlateView.requestFocus();
        } else if (TextUtils.isEmpty(rightPlateView.getText().toString())) {
            //右侧车牌号为空时
            valid = false;
            rightPlateView.requestFocus();
            rightPlateView.setError(applicationContext.getString(R.string.error_empty_input));
        } else if (rightPlateView.getText().toString().length() != rightPlateLength) {
            //右侧车牌长度不为3时
            valid = false;
            rightPlateView.setError(applicationContext.getString(R.string.error_short_input));
            rightPlateView.requestFocus();
        } else if (rightPlateView.getText().toString().startsWith("0")) {
            //右侧车号以0开头时
            valid = false;
            rightPlateView.setError(applicationContext.getString(R.string.error_start_by_zero_input));
            rightPlateView.requestFocus();
        } else if (TextUtils.isEmpty(areaCodeView.getText().toString())) {
            //区域码为空时
            valid = false;
            areaCodeView.requestFocus();
            areaCodeView.setError(applicationContext.getString(R.string.error_empty_input));
        } else if (areaCodeView.getText().toString().length() != areaCodeLength) {
            //区域码长度不为2时
            valid = false;
            areaCodeView.setError(applicationContext.getString(R.string.error_short_input));
            areaCodeView.requestFocus();
        } else if (areaCodeView.getText().toString().startsWith("0")) {
            //区域码以0开头时
            valid = false;
            areaCodeView.setError(applicationContext.getString(R.string.error_start_by_zero_input));
            areaCodeView.requestFocus();
        }

        return valid;
    }

    /**
     * Truncates the text by one character and puts the cursor at the new end. For example, "123"
     * becomes "12" with the selection at 2. Null or empty input does nothing.
     */
    public final void removeLastChar(EditText editText) {
        if (editText == null) {
            return;
        }
        String text = editText.getText().toString();
        if (text.length() == 0) {
            return;
        }
        editText.setText(text.substring(0, text.length() - 1));
        editText.setSelection(text.length() - 1);
    }

    public final void showKeyboard(EditText editText) {
        // Making the field focusable in touch mode lets requestFocus take effect while the user is
        // touching the screen. The keyboard is then asked for implicitly.
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        refreshViews();
    }

    public void setLeftNo(String leftNo) {
        this.leftNo = leftNo;
        refreshViews();
    }

    public void setRightNo(String rightNo) {
        this.rightNo = rightNo;
        refreshViews();
    }

    public void setMiddleNo(String middleNo) {

        // Before initViews, or in preview, there is no item list, so the call is ignored.
        if (middleItems == null) return;

        int targetPosition = -1;
        for (int i = 0; i < middleItems.size(); i++) {
            // Titles are compared exactly, and the first matching index wins.
            if (TextUtils.equals(middleItems.get(i).getTitle(), middleNo)) {
                targetPosition = i;
                break;
            }
        }
        if (targetPosition > 0) {
            this.middleNoPosition = targetPosition;
            refreshViews();
        }
    }

    /**
     * Takes a spinner position directly, with no lookup by title.
     */
    public void setMiddleNoPos(int value) {
        this.middleNoPosition = value;
        refreshViews();
    }

    /**
     * Each setter below calls refreshViews, so the views refresh once per field. The cursor is
     * then placed at the end of the area code.
     */
    public void setPlateNO(Plate plateNo) {
        setLeftNo(plateNo.getTwoDigit());
        setRightNo(plateNo.getThreeDigit());
        setAreaCode(plateNo.getAreaCode());
        setMiddleNo(plateNo.getAlphabet());
        if (!TextUtils.isEmpty(plateNo.getAreaCode()) && plateNo.getAreaCode().length() > 0) {
            areaCodeView.setSelection(plateNo.getAreaCode().length());
        }

        // Calls the spinner's detach hook directly. In Spinner this dismisses the dropdown if it
        // is showing.
        middlePlateSpinner.onDetachedFromWindow();
    }

    /**
     * Spinner item whose title is the plate letter and whose Integer value is its 1-based index.
     */
    public static class PlateLetterItem extends SpinnerItem<Integer> {
        public PlateLetterItem(String title, Integer alphabetIndex) {
            super(title, alphabetIndex);
        }
    }
}
