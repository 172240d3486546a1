/*
 * Shows the available languages in a list, lets the user tick one, and on the select button either
 * stores a new language and recreates the activity or, if the choice is unchanged, moves on to the
 * walkthrough. Each list emitted by the view model builds a fresh SelectLanguageAdapter, ticked at
 * the view model's current language. The adapter holds the pending choice, which the button reads
 * back, applies and logs. The view model's firstRun flag, set just before recreating, makes
 * onViewCreated skip ahead to the walkthrough when it is true.
 */
package tr.com.telriro.android.registration.fragments.language;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.lifecycle3.EventObserver;
import app.base.TypefaceManager;
import app.base.LanguageConfig;
import core.android.library.base.ui.FragmentOwner;
import ir.welvotra.android.core.ui.widgets.GuideDialog;
import androidx.core.content.ContextCompat;
import ir.welvotra.android.core.otp.NavigationUtils;
import android.view.LayoutInflater;
import extensions.ViewUtils;

import tr.com.telriro.android.registration.RegistrationActivity;

import com.dorlerio.aspardproject.app.R;
import wallet.app.android.feature.registration.base.BaseFragment;

public final class SelectLanguageFragment
        extends BaseFragment
        implements GuideDialog.Listener {
    /**
     * Emptied by clearViewCache when the view is destroyed; it may be null, which clearViewCache
     * skips.
     */
    public HashMap viewCache;

    /**
     * Assigned in bindViews; setupButton's click handler and populateList both assume bindViews
     * has already run on the current view.
     */
    public RecyclerView recyclerView;
    public TextView tvTitle;
    public Button selectLanguageButton;

    /**
     * Holds a kotlin Lazy, so the view model is only resolved on the first getViewModel call.
     */
    public final Lazy viewModel;

    /**
     * A press does nothing until the RecyclerView holds a SelectLanguageAdapter, that is, until
     * the first non-null language list has arrived.
     */
    @Override
    public void setupButton() {
        Button btn = this.selectLanguageButton;
        final class SelectButtonClick extends Lambda implements Function1 {
            public SelectButtonClick() {
                super(1);
            }

            public final void onClick(Button button) {
                RecyclerView.Adapter uAdapter = getRecyclerView(SelectLanguageFragment.this).getAdapter();
                // Any adapter that is not a SelectLanguageAdapter, or no adapter, becomes null
                // here and the click is ignored.
                SelectLanguageAdapter adapter = (SelectLanguageAdapter) (!(uAdapter instanceof SelectLanguageFragment.SelectLanguageAdapter) ? null : uAdapter);
                if (adapter != null) {
                    // applyLanguage is given the adapter's pending choice, not the stored
                    // language, and the analytics bundle carries the same code under the key
                    // "Language".
                    SelectLanguageFragment.onLanguageSelected(SelectLanguageFragment.this, adapter.getCurrentLanguage());
                    Bundle bdl = new Bundle();
                    bdl.putString("Language", adapter.getCurrentLanguage());
                    SelectLanguageFragment.viewModelOf(SelectLanguageFragment.this).trackEvent(bdl);
                }
            }

            /**
             * Adapts the untyped Function1 call to onClick and returns Unit as a Kotlin function
             * type requires.
             */
            @Override
            public Object invoke(Object obj) {
                onClick((Button) obj);
                return Unit.INSTANCE;
            }
        }

        ViewUtils.setClickListener(btn, new SelectButtonClick());
    }

    /**
     * Both observations use the view lifecycle owner, so they stop when the view is destroyed and
     * are made again for each new view.
     */
    @Override
    public void observeData() {
        getViewModel().getLanguages().observe(getViewLifecycleOwner(),
                (Observer) (new Observer() {
            public final void onLanguagesChanged(List<LanguageConfig> languages) {
                if (languages != null) {
                    // The tick starts at the view model's stored language, so every new emission
                    // rebuilds the adapter and drops any unconfirmed choice.
                    SelectLanguageFragment.showLanguages(SelectLanguageFragment.this, languages, SelectLanguageFragment.viewModelOf(SelectLanguageFragment.this).getCurrentLanguage());
                }
            }

            @Override
            public void onChanged(Object e) {
                onLanguagesChanged((List) e);
            }
        }));
        final class FinishObserver extends Lambda implements Function1 {
            public FinishObserver() {
                super(1);
            }

            /**
             * Only a true value finishes the host activity; false is ignored.
             */
            public final void onFinish(boolean shouldFinish) {
                if (shouldFinish) {
                    Activity activity = SelectLanguageFragment.this.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }

            @Override
            public Object invoke(Object obj) {
                onFinish(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            }
        }
        // The enabled values pass through EventObserver before reaching FinishObserver.
        getViewModel().getEnabled().observe(getViewLifecycleOwner(), new EventObserver<Boolean>(new FinishObserver()));
    }

    /**
     * After the base handling, the whole host activity is finished rather than just this screen
     * being left.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void setupListeners(View view) {
        // The info button's click handler is cleared; only the back button gets one here.
        ViewUtils.resetClickListener(view.findViewById(R.id.ib_info));
        final class BackClick extends Lambda implements Function1 {
            public BackClick() {
                super(1);
            }

            public final void onClick(View it) {
                SelectLanguageFragment.this.onBackPressed();
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }
        }
        ViewUtils.setClickListener(view.findViewById(R.id.ib_back), new BackClick());
    }

    /**
     * Every GuideDialog attached as a child is given this fragment as its listener, whose
     * onGuideAttached does nothing.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof GuideDialog) {
            ((GuideDialog) childFragment).setListener((GuideDialog.Listener) this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A true flag, such as the one set by applyLanguage before recreating, sends the fragment
        // straight to the walkthrough and is cleared first so it fires once.
        if (getViewModel().isFirstRun()) {
            getViewModel().setFirstRun(false);
            NavigationUtils.navigate(this, R.id.action_sp_selectLanguageFragment_to_walkthroughFragment, null);
        }

        // Lets the view model's ON_RESUME handler run, which reloads firstRun from the repository.
        this.getLifecycle().addObserver(this.getViewModel());
    }

    // A different language is stored and the activity recreated; the same language continues to the walkthrough.
    public final void applyLanguage(String language) {
        // areEqual compares null-safely, so a null choice counts as different from a non-null
        // stored language.
        if (!Intrinsics.areEqual(language, this.getViewModel().getCurrentLanguage())) {
            // Set before recreating so the next onViewCreated, reading this view model, navigates
            // on to the walkthrough.
            this.getViewModel().setFirstRun(true);
            this.getViewModel().changeLanguage(language);
            Activity activity = this.getActivity();
            if (activity != null) {
                activity.recreate();
            }
        } else {
            NavigationUtils.navigate(this, R.id.action_sp_selectLanguageFragment_to_walkthroughFragment, null);
        }
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onGuideAttached(GuideDialog guideDialog) {
    }

    /**
     * The casts throw ClassCastException if these ids refer to views of other types; the title
     * text is set here each time the view is bound.
     */
    @Override
    public void bindViews(View view) {
        View recyclerA = view.findViewById(R.id.recycler);
        this.recyclerView = (RecyclerView) recyclerA;

        View tvTit = view.findViewById(R.id.tv_title);
        this.tvTitle = (TextView) tvTit;

        View btnSelectLanguage = view.findViewById(R.id.btn_select_language);
        this.selectLanguageButton = (Button) btnSelectLanguage;

        this.tvTitle.setText((CharSequence) this.getString(R.string.sp_language_select_language));
    }


    /**
     * Keeps the pending language choice for the list; tapping a row replaces currentLanguage and
     * redraws every row, so a tick shows on each row whose code equals it.
     */
    public final class SelectLanguageAdapter
            extends RecyclerView.Adapter<SelectLanguageAdapter.LanguageViewHolder> {
        /**
         * A code compared with LanguageConfig.getLanguage(), not a display name.
         */
        public String currentLanguage;
        public final List<LanguageConfig> languages;
        public final TypefaceManager typefaceManager;

        public final void setCurrentLanguage(String newLanguage) {
            this.currentLanguage = newLanguage;
        }

        public final String getCurrentLanguage() {
            return this.currentLanguage;
        }

        public final List<LanguageConfig> getLanguages() {
            return this.languages;
        }

        public final TypefaceManager getTypefaceManager() {
            return this.typefaceManager;
        }

        @Override
        public void onBindViewHolder(LanguageViewHolder holder, int position) {
            holder.bind((LanguageConfig) this.languages.get(position));
        }

        @Override
        public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sp_registration_item_user_languge, parent, false);
            this.typefaceManager.applyTypeface(view, this.typefaceManager.getCurrentTypeface());
            return new LanguageViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return this.languages.size();
        }

        public SelectLanguageAdapter(TypefaceManager typefaceManager, List<LanguageConfig> languages, String currentLanguage) {
            this.typefaceManager = typefaceManager;
            this.languages = languages;
            this.currentLanguage = currentLanguage;
        }

        /**
         * Looks up its four views once in the constructor and restyles them on each bind.
         */
        public final class LanguageViewHolder
                extends RecyclerView.ViewHolder {
            public final TextView englishName;
            public final TextView originalName;
            public final View root;
            public final ImageView tickIcon;

            public final void bind(LanguageConfig language) {
                this.originalName.setText((CharSequence) language.getTitle());
                this.englishName.setText((CharSequence) language.getEnglishTitle());
                // Both branches are needed because holders are recycled: a ticked, green row
                // reused for another language must have its tick hidden and its background reset
                // to colour 0.
                if (Intrinsics.areEqual(language.getLanguage(), SelectLanguageFragment.SelectLanguageAdapter.this.getCurrentLanguage())) {
                    ViewUtils.show((View) this.tickIcon);
                    this.root.setBackgroundColor(ContextCompat.getColor(this.root.getContext(), R.color.sp_ltgreen));
                } else {
                    ViewUtils.hide((View) this.tickIcon);
                    this.root.setBackgroundColor(0);
                }

                final class ItemClickListener extends Lambda implements Function1 {
                    public ItemClickListener() {
                        super(1);
                    }

                    public final void onClick(View it) {
                        // getBindingAdapterPosition gives -1 while the row has no valid position,
                        // for example during a pending update, and such clicks are dropped.
                        int currentPosition = LanguageViewHolder.this.getBindingAdapterPosition();
                        if (currentPosition != -1) {
                            SelectLanguageFragment.SelectLanguageAdapter.this.setCurrentLanguage(
                                    ((LanguageConfig) SelectLanguageFragment.SelectLanguageAdapter.this.getLanguages().get(currentPosition)).getLanguage());
                            // Rebinding every row both clears the old tick and draws the new one.
                            SelectLanguageFragment.SelectLanguageAdapter.this.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public Object invoke(Object obj) {
                        onClick((View) obj);
                        return Unit.INSTANCE;
                    }
                }
                // The listener is replaced on each bind; it reads the position at click time, not
                // the one bound.
                ViewUtils.setClickListener((View) this.root, new ItemClickListener());
            }

            public LanguageViewHolder(View itemView) {
                super(itemView);
                View view = itemView.findViewById(R.id.tv_original_name);
                this.originalName = (TextView) view;
                view = itemView.findViewById(R.id.tv_english_name);
                this.englishName = (TextView) view;
                view = itemView.findViewById(R.id.root);
                this.root = view;
                view = itemView.findViewById(R.id.iv_tick);
                this.tickIcon = (ImageView) view;
                SelectLanguageFragment.SelectLanguageAdapter.this.getTypefaceManager().applyTypeface(itemView, SelectLanguageFragment.SelectLanguageAdapter.this.getTypefaceManager().getCurrentTypeface());
            }
        }
    }

    /**
     * Static accessors through which the inner listener and observer classes reach this fragment's
     * members.
     */
    public static final void showLanguages(SelectLanguageFragment fragment, List<LanguageConfig> languages, String currentLanguage) {
        fragment.populateList(languages, currentLanguage);
    }

    public static final RecyclerView getRecyclerView(SelectLanguageFragment fragment) {
        return fragment.recyclerView;
    }

    public static final void onLanguageSelected(SelectLanguageFragment fragment, String selectedLanguage) {
        fragment.applyLanguage(selectedLanguage);
    }

    public static final SelectLanguageViewModel viewModelOf(SelectLanguageFragment fragment) {
        return fragment.getViewModel();
    }

    public final SelectLanguageViewModel getViewModel() {
        return (SelectLanguageViewModel) this.viewModel.getValue();
    }

    public final void populateList(List<LanguageConfig> languages, String currentLanguage) {
        // A new adapter is built for each list, using the host activity's typeface manager.
        RecyclerView.Adapter adapter = new SelectLanguageAdapter(this.getBaseActivity().getTypefaceManager(), languages, currentLanguage);
        this.recyclerView.setAdapter(adapter);
    }

    public SelectLanguageFragment() {
        super(R.layout.sp_registration_fragment_select_language);
        // The view model is created on first use with the registration activity's factory.
        final class ViewModelInitializer extends Lambda<SelectLanguageViewModel> implements Function0<SelectLanguageViewModel> {
            public ViewModelInitializer() {
                super(0);
            }

            @Override
            public final SelectLanguageViewModel invoke() {
                // The host must be RegistrationActivity, or the cast fails the first time
                // getViewModel is called.
                FragmentOwner owner = SelectLanguageFragment.this;
                ViewModel model = new ViewModelProvider(owner, ((RegistrationActivity) owner.getOwnerActivity()).getViewModelFactory())
                        .get(SelectLanguageViewModel.class);
                return (SelectLanguageViewModel) model;
            }
        }
        // LazyKt.lazy defaults to synchronized mode, so ViewModelInitializer runs at most once per
        // fragment.
        this.viewModel = LazyKt.lazy(new ViewModelInitializer());
    }
}
