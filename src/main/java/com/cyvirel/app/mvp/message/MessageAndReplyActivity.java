/*
 * Hosts a tabbed ViewPager2 of message pages together with a segmented radio group, and keeps the
 * two in step. Selecting the message radio button moves the pager to page 1, and landing on page 1
 * checks that button. onCreate wires the views, adapter, tab titles and listeners in that order,
 * then checks the message button so the screen opens on page 1. Back presses go to the
 * MessageFragment at page 1 before the activity handles them.
 */
package com.cyvirel.app.mvp.message;

import messages.MessageAndReplyPresenter;
import com.cyvirel.app.mvp.message.MessageFragment;
import messages.MessagePagerAdapter;
import messages.MvpPresenter;

import dagger.hilt.android.AndroidEntryPoint;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.cyvirel.app.views.widgets.SegmentedGroup;

import help.HelpSupport;

import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;

import java.util.ArrayList;

import util.ViewUtils;

import app.logging.AppLogger;
import mvpbase.BaseMvpActivity;

import res.Drawables;
import res.Ids;
import res.Layouts;
import res.Strings;

@AndroidEntryPoint
public class MessageAndReplyActivity extends BaseMvpActivity implements HelpSupport, RadioGroup.OnCheckedChangeListener {
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public SegmentedGroup messagesTypeGroup;
    public MessagePagerAdapter pagerAdapter;
    /**
     * Only page 1 is mapped back to the radio group; selecting any other page leaves the checked
     * button as it is.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback(){
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Update UI when page changes
            if(position == 1){
                messagesTypeGroup.check(Ids.rdi_message);
            }
        }
    };

    @Override
    public void showHelp() {
        ArrayList<Guide> viewToolTipList = new ArrayList<>();
        viewToolTipList.add(new Guide(getString(Strings.help_message_box), getString(Strings.help_message_box_body), Integer.valueOf(Drawables.ic_message)));
        GuideDialog.newInstance(viewToolTipList).show(getSupportFragmentManager(), "");
    }

    /**
     * Must run right after setContentView, because every other method reads these view fields.
     */
    public final void initViews(){
        viewPager = findViewById(Ids.viewPager);
        tabLayout = findViewById(Ids.tabLayout);
        messagesTypeGroup = findViewById(Ids.sgm_messages_type);
    }

    @Override
    public MvpPresenter createPresenter() {
        return new MessageAndReplyPresenter();
    }

    public final void setupListeners(){
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        // Keeps up to two pages on each side of the current one alive, so the fragment at index 1
        // stays retained while other pages are shown.
        viewPager.setOffscreenPageLimit(2);
        messagesTypeGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void handleBackPressed() {
        // The activity's own back handling runs only when the message button is checked and the
        // page 1 fragment exists and returns true from handleBackPress. In every other case the
        // press is consumed here.
        if(messagesTypeGroup.getCheckedRadioButtonId() == Ids.rdi_message){
            MessageFragment fragment = (MessageFragment) pagerAdapter.getFragment(1);
            if (fragment != null && fragment.handleBackPress()){
                super.handleBackPressed();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        try {
            // Hiding the keyboard is best-effort: any failure is logged, so the page switch below
            // still happens.
            ViewUtils.hideKeyboard(this);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
        if(checkedId == Ids.rdi_message){
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_message_and_reply);
        initViews();
        setupToolbar();
        setTitle(getResources().getString(Strings.ap_message_box_title));
        pagerAdapter = new MessagePagerAdapter(this);
        // The adapter must be set before TabLayoutMediator.attach, which reads it to build one tab
        // per page titled by getPageTitle.
        viewPager.setAdapter(pagerAdapter);
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(pagerAdapter.getPageTitle(position));
            }
        }).attach();
        setupListeners();
        messagesTypeGroup.check(Ids.rdi_message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }
}
