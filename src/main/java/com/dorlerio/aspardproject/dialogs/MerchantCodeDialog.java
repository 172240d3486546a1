package com.dorlerio.aspardproject.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.util.FormatUtils;

/**
 * Asks for the merchant code the merchant tools work on. Confirming a code (digits only) reports it
 * as a Long; an empty or unreadable code is refused on the field; cancelling reports the cancel.
 */
public class MerchantCodeDialog extends Dialog {
    private final DialogResultListener listener;
    private EditText codeField;

    public MerchantCodeDialog(Context context, DialogResultListener listener) {
        super(context);
        this.listener = listener;
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                MerchantCodeDialog.this.listener.onCancel();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        TextView label = new TextView(context);
        label.setText(R.string.merchant_code);
        codeField = new EditText(context);
        codeField.setId(R.id.edt_merchant_code);
        codeField.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button confirm = new Button(context);
        confirm.setId(R.id.btn_merchant_code_confirm);
        confirm.setText(R.string.first_app_ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = FormatUtils.normalizeNumber(codeField.getText().toString().trim());
                long merchantCode;
                try {
                    merchantCode = Long.parseLong(code);
                } catch (NumberFormatException e) {
                    codeField.setError(getContext().getString(R.string.empty_field_error_fa));
                    return;
                }
                dismiss();
                listener.onResult(merchantCode);
            }
        });
        Button cancel = new Button(context);
        cancel.setText(R.string.first_app_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        ViewGroup.LayoutParams wide = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(label, wide);
        root.addView(codeField, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
