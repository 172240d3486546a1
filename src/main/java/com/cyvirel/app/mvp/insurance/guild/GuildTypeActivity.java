package com.cyvirel.app.mvp.insurance.guild;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import co.GuildTypePresenter;
import co.GuildTypePresenterImpl;
import co.GuildTypeView;

import ir.welvotra.android.appayment.core.base.SourceType;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;

import java.util.ArrayList;

import ck.GuildListAdapter;

import dialogs.AlertDialogFragment;

import o30.ActivityLayouts;
import app.resources3.DrawableIds;
import o30.IdRes;
import o30.StringIds;

import rj.AnalyticsTracker;

import s70.Unit;

/**
 * Screen for picking a guild type in the guild insurance purchase. The presenter loads the list
 * and decides the next step.
 */
public class GuildTypeActivity extends BaseGuildActivity<GuildTypePresenter> implements GuildTypeView {
    public GuildTypePresenterImpl presenter;
    public RecyclerView guildList;

    public final void bindViews() {
        guildList = (RecyclerView) findViewById(IdRes.rv_guilds);
    }

    public final void setupNextButton() {
        APStickyBottomButton nextBtn = (APStickyBottomButton) findViewById(IdRes.bt_next_step);
        if (nextBtn != null) {
            nextBtn.setOnClickListener(view -> onNextClicked(view));
        }
    }

    @Override public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);

        setContentView(ActivityLayouts.activity_guild_type);

        setupToolbar(IdRes.toolbar_default);
        setTitle(getString(StringIds.title_purchase_guild_insurance));

        bindViews();
        setupNextButton();

        guildList.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = guildList.getItemAnimator();
        // Change animations are turned off so a row redrawn by notifyItemChanged updates in place
        // instead of cross-fading. The type check skips this when the animator is absent or of
        // another kind.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // The intent goes to the presenter before the first load, so loadGuilds starts with
        // whatever init took from it.
        mvpPresenter().init(getIntent());
        mvpPresenter().loadGuilds();
    }

    @Override public GuildTypePresenter getPresenter() {
        return presenter;
    }

    @Override public void showHelp() {
        ArrayList<Guide> guides = new ArrayList<>();
        guides.add(new Guide(getString(StringIds.HELP_TITLE_GUILD_1), getString(StringIds.HELP_BODY_GUILD_1),
                DrawableIds.icon5));

        GuideDialog.newInstance(guides).show(getSupportFragmentManager(), "");
    }

    /**
     * The list is useless without a successful load, so this dialog offers only a retry of the
     * load or leaving the screen.
     */
    @Override public void showError(String message) {
        AlertDialogFragment f = AlertDialogFragment.newRetryDialog(
                2,
                getString(StringIds.ap_general_error),
                message,
                getString(StringIds.ap_general_retry),
                getString(StringIds.ap_general_cancel));
        f.setOnRetryListener((i, view) -> onRetryClicked(i, view));
        f.setOnCancelListener(() -> onCancelClicked());
        f.show(getSupportFragmentManager(), "");
    }

    @Override public void onNavigateBack() {
        // The back action is recorded as user-initiated before the base class handles navigation.
        AnalyticsTracker.instance.trackBack(SourceType.USER);
        super.onNavigateBack();
    }

    @Override public void showGuilds(GuildListAdapter adapter) {
        guildList.setAdapter(adapter);
    }

    private void onNextClicked(View view) {
        mvpPresenter().goNext();
    }

    /**
     * Retry repeats the same load that failed. It returns null to fit the listener's Unit type.
     */
    private Unit onRetryClicked(Integer code, View view) {
        mvpPresenter().loadGuilds();
        return null;
    }

    private Unit onCancelClicked() {
        finish();
        return null;
    }
}
