/*
 * Shows a wheel date picker in a dialog with no title. Callers set selectedDate, beginDate,
 * endDate and dateFormat before showing it, because onCreateView copies them into the
 * DatePickerView only once. The confirm and cancel buttons get ConfirmClickListener and
 * CancelClickListener, each given this fragment. onAttach takes the listener from the host
 * activity when it is a DatePickerHost.
 */
package com.cyvirel.app.dialogs.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cyvirel.app.dialogs.DatePickerListener;
import com.cyvirel.app.managers.FontManager;
import com.cyvirel.pdatepicker.DatePickerView;
import com.dorlerio.aspardproject.app.R;

import java.util.Date;

public class WheelDatePickerDialog extends DialogFragment
{
    public DatePickerListener listener;
    public Date selectedDate, beginDate, endDate;
    public int dateFormat;
    DatePickerView picker;
    /**
     * Nothing in this class assigns it, so the picker receives false unless the field is set
     * first.
     */
    private boolean displayMonthName;

    public WheelDatePickerDialog()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dialog_date_picker, container, false);
        FontManager.applyFont(view);
        picker = (DatePickerView) view.findViewById(R.id.picker_persian_date);
        picker.setDateFormat(dateFormat);
        picker.setSelectedDate(selectedDate);
        picker.setBeginDate(beginDate);
        picker.setEndDate(endDate);
        picker.setDisplayMonthName(displayMonthName);
        getActivity();
        picker.setTypeface(FontManager.getTypeface());
        // Called after every setter so the wheels are redrawn with the range, format and selection
        // together.
        picker.refresh();

        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);

        btnConfirm.setOnClickListener(new ConfirmClickListener(this));
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new CancelClickListener(this));
        return view;
    }



    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Only a DatePickerHost context replaces listener; any other context leaves whatever the
        // caller assigned.
        if (context instanceof DatePickerHost)
        {
            listener = (DatePickerListener) context;
        }
    }
}
