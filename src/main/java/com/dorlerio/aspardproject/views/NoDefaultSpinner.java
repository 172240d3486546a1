/*
 * Spinner that shows no item selected after an adapter is set.
 */
package com.dorlerio.aspardproject.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class NoDefaultSpinner extends Spinner {

    public NoDefaultSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NoDefaultSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDefaultSpinner(Context context) {
        super(context);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // The adapter is wrapped in a dynamic proxy that implements only SpinnerAdapter and sends
        // calls to NoDefaultAdapterHandler with this spinner and the real adapter. A null adapter
        // fails at getClass.
        super.setAdapter((SpinnerAdapter) Proxy.newProxyInstance(adapter.getClass().getClassLoader(), new Class[]{SpinnerAdapter.class}, new NoDefaultAdapterHandler(this, adapter)));

        // reset the initial selection to "nothing selected" through the hidden AdapterView setters
        try {
            // Both the pending and the current selection are set to -1 through hidden AdapterView
            // methods. Any reflection failure is rethrown as a RuntimeException.
            Method m = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", int.class);
            m.setAccessible(true);
            m.invoke(this, -1);
            m = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", int.class);
            m.setAccessible(true);
            m.invoke(this, -1);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
