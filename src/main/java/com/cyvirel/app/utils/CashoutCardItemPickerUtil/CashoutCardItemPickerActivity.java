/*
 * Shows the user's cashout cards in a vertical list on a dialog-styled screen and hands the choice
 * back to the calling screen. onCreate builds the adapter with a listener whose two callbacks each
 * set an OK result (-1). One result carries the picked UserCard under
 * "keyCashoutCardItemSelected", the other a true flag under "keybtnAddNewCashoutCardClicked", and
 * both then finish. The back key and the back image close with the dialog animation without
 * setting a result.
 */
package com.cyvirel.app.utils.CashoutCardItemPickerUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.welvotra.android.appayment.core.entity.UserCard;
import com.dorlerio.aspardproject.app.R;

import java.util.HashMap;

import core.app.main.base.BaseActivity;
import core.app.main.util.ViewUtils;
import core.app.main.view.adapter.CashoutCardAdapter;
import core.generated.synthetic.ids.ViewIds;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CashoutCardItemPickerActivity extends BaseActivity implements View.OnClickListener {

    static {
        // The Companion instance is created once when the class loads and is not stored anywhere.
        new Companion(null);
    }

    public CashoutCardAdapter adapter;

    /**
     * Calling overridePendingTransition right after finish makes the exit use the dialog
     * animations instead of the default transition.
     */
    public final void closeWithAnimation() {
        finish();
        overridePendingTransition(R.anim.dialog_activity_anim_in, R.anim.dialog_activity_anim_out);
    }

    public static final void closeActivity(CashoutCardItemPickerActivity activity) {
        activity.closeWithAnimation();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public void onBackPressed() {
        closeWithAnimation();
    }

    public void onClick(View v) {
        if (v != null && v.getId() == R.id.img_back) {
            closeWithAnimation();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashout_card_item_picker);
        setupToolbar(R.id.toolbar_default, false);
        // The adapter must be assigned here, before the null check further down, or onCreate ends
        // by throwing.
        this.adapter = new CashoutCardAdapter(this, new CashoutCardAdapter.Listener() {
            @Override
            public void onAddNewCardClicked() {
                Intent intent = new Intent();
                // This path closes with plain finish(), so unlike card selection it skips the
                // dialog exit animation.
                intent.putExtra("keybtnAddNewCashoutCardClicked", true);
                CashoutCardItemPickerActivity.this.setResult(-1, intent);
                CashoutCardItemPickerActivity.this.finish();
            }

            @Override
            public void onCardSelected(UserCard item) {
                Intrinsics.checkParameterIsNotNull(item, "item");
                Intent intent = new Intent();
                intent.putExtra("keyCashoutCardItemSelected", item);
                CashoutCardItemPickerActivity.this.setResult(-1, intent);
                CashoutCardItemPickerActivity.closeActivity(CashoutCardItemPickerActivity.this);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        RecyclerView rvCashoutCardItemList = (RecyclerView) _$_findCachedViewById(ViewIds.rvCashoutCardItemList);
        Intrinsics.checkExpressionValueIsNotNull(rvCashoutCardItemList, "rvCashoutCardItemList");
        rvCashoutCardItemList.setLayoutManager(layoutManager);
        // This second lookup returns the same view from the cache filled by the first lookup.
        RecyclerView rvCashoutCardItemList2 = (RecyclerView) _$_findCachedViewById(ViewIds.rvCashoutCardItemList);
        Intrinsics.checkExpressionValueIsNotNull(rvCashoutCardItemList2, "rvCashoutCardItemList");
        CashoutCardAdapter cashoutCardAdapter = this.adapter;
        if (cashoutCardAdapter != null) {
            rvCashoutCardItemList2.setAdapter(cashoutCardAdapter);
            setTitle("");
            ViewUtils.applyStyle(findViewById(R.id.lyt_root));
            return;
        }
        // Reached only when adapter is null; Intrinsics throws here, so the throw below never
        // runs.
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Maps view ids to found views and is created on first use.
     */
    public HashMap _$_findViewCache;

    // Looks up a view by id once and keeps it for later calls.
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // The int id is boxed as the key; an id with no view stores null, so each later call
        // searches again.
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(id, findViewById);
            return findViewById;
        }
        return view;
    }

}
