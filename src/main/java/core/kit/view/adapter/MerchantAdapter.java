package core.kit.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvirel.app.models.persistent.merchant.UserMerchant;
import com.dorlerio.aspardproject.app.R;

import java.util.List;

import app.base.LanguageExtensionsKt;
import com.cyvirel.app.App;
import modules.app.core.util.FontManager;

/** The merchant picker's rows: a merchant's name (in the app's language) and its code. */
public class MerchantAdapter extends BaseAdapter {
    private final Context context;
    private final List<UserMerchant> items;

    public MerchantAdapter(Context context, List<UserMerchant> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getMerchantCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_merchant_code, parent, false);
        UserMerchant merchant = items.get(position);
        TextView name = v.findViewById(R.id.txt_merchant_name);
        TextView code = v.findViewById(R.id.txt_merchant_code);
        FontManager.applyFont(name);
        FontManager.applyFont(code);
        name.setText(LanguageExtensionsKt.isPersian(App.getLanguageManager())
                ? merchant.getMerchantNameFa() : merchant.getMerchantNameEn());
        code.setText(String.valueOf(merchant.getMerchantCode()));
        return v;
    }
}
