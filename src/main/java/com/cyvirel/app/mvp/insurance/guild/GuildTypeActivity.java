/*
 * Shows a list of guild types in a RecyclerView and leaves every decision to a GuildTypePresenter.
 * onActivityCreate inflates the layout, binds the list and the next button, then calls the
 * presenter's init with the launching intent and then loadGuilds. The presenter replies through
 * showGuilds with a ready adapter, or through showError. In the error dialog, retry runs
 * loadGuilds again and cancel closes the screen. The next button asks the presenter to goNext.
 */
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

import com.cyvirel.app.adapters.insurance.GuildAdapter;

import dialogs.AlertDialogFragment;

import com.dorlerio.aspardproject.app.R;

import analytics.AnalyticsTracker;

import kotlin.Unit;

import mvp.BaseMvpActivity;

public class GuildTypeActivity extends BaseMvpActivity<GuildTypePresenter> implements GuildTypeView {
    public RecyclerView guildList;

    /**
     * Must run after setContentView, because findViewById only finds views in the inflated layout;
     * guildList is used right after this in onActivityCreate.
     */
    public final void bindViews() {
        guildList = (RecyclerView) findViewById(R.id.rv_guilds);
    }

    public final void setupNextButton() {
        APStickyBottomButton nextBtn = (APStickyBottomButton) findViewById(R.id.bt_next_step);
        // The button is looked up by id, and if the layout lacks it no click handler is set, so
        // goNext can't be reached from here.
        if (nextBtn != null) {
            nextBtn.setOnClickListener(view -> onNextClicked(view));
        }
    }

    @Override public void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);

        setContentView(R.layout.activity_guild_type);

        setupToolbar(R.id.toolbar_default);
        setTitle(getString(R.string.title_purchase_guild_insurance));

        bindViews();
        setupNextButton();

        guildList.setLayoutManager(new LinearLayoutManager(this));
        // Turning off change animations on a SimpleItemAnimator makes item updates redraw in place
        // instead of cross-fading; any other animator type is left as it is.
        RecyclerView.ItemAnimator itemAnimator = guildList.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // init gets the intent before loadGuilds runs, so the presenter has its input before
        // loading.
        getPresenter().init(getIntent());
        getPresenter().loadGuilds();
    }

    @Override public GuildTypePresenter createPresenter() {
        return new GuildTypePresenterImpl();
    }

    @Override public void showGuide() {
        ArrayList<Guide> guides = new ArrayList<>();
        guides.add(new Guide(getString(R.string.HELP_TITLE_GUILD_1), getString(R.string.HELP_BODY_GUILD_1),
                R.drawable.icon5));

        GuideDialog.newInstance(guides).show(getSupportFragmentManager(), "");
    }

    @Override public void showError(String message) {
        // Retry dialog with code 2: retry calls loadGuilds again, and cancel finishes the
        // activity.
        AlertDialogFragment f = AlertDialogFragment.newRetryDialog(
                2,
                getString(R.string.ap_general_error),
                message,
                getString(R.string.ap_general_retry),
                getString(R.string.ap_general_cancel));
        f.setOnRetryListener((i, view) -> onRetryClicked(i, view));
        f.setOnCancelListener(() -> onCancelClicked());
        f.show(getSupportFragmentManager(), "");
    }

    @Override public void onBackClicked() {
        // Sets the analytics source to USER before the base class handles the back action.
        AnalyticsTracker.INSTANCE.setSourceType(SourceType.USER);
        super.onBackClicked();
    }

    /**
     * The adapter is built by the presenter; the activity only attaches it to the list.
     */
    @Override public void showGuilds(GuildAdapter adapter) {
        guildList.setAdapter(adapter);
    }

    private void onNextClicked(View view) {
        getPresenter().goNext();
    }

    /**
     * Returns null typed as Unit to fit the Kotlin function-type listener; the code and view
     * arguments are not used.
     */
    private Unit onRetryClicked(Integer code, View view) {
        getPresenter().loadGuilds();
        return null;
    }

    private Unit onCancelClicked() {
        finish();
        return null;
    }
}
