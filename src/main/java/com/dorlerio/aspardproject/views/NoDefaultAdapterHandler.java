package com.dorlerio.aspardproject.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The adapter proxy of {@link NoDefaultSpinner}: while nothing is selected (position -1) the
 * spinner shows its prompt instead of the first item; every other call goes to the real adapter.
 */
class NoDefaultAdapterHandler implements InvocationHandler {

    private final Spinner spinner;
    private final SpinnerAdapter adapter;

    NoDefaultAdapterHandler(Spinner spinner, SpinnerAdapter adapter) {
        this.spinner = spinner;
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("getView".equals(method.getName()) && args != null && args.length == 3
                && ((Integer) args[0]) < 0) {
            return getPromptView((View) args[1], (ViewGroup) args[2]);
        }
        try {
            return method.invoke(adapter, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    private View getPromptView(View convertView, ViewGroup parent) {
        TextView prompt = new TextView(spinner.getContext());
        prompt.setText(spinner.getPrompt());
        return prompt;
    }
}
