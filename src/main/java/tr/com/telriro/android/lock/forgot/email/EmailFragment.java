/*
 * Collects an email address for password recovery and reports every edit to a fragment-scoped
 * EmailViewModel. The send button passes the text, with the recovery info from an activity-scoped
 * CommonViewModel, to that view model. Observers carry results back: loading goes to the shared
 * model, an error string is shown under the field, the send button's enabled state follows the
 * view model, and a navigation event moves on to the access-code screen. Injection in onCreate
 * supplies the factory for the lazily built view model. onViewCreated then fetches the shared
 * model, binds views, wires listeners and starts observing, in that order.
 */
package tr.com.telriro.android.lock.forgot.email;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle3.EventObserver;
import ir.welvotra.android.core.arch.mvvm.factory.ViewModelFactory;
import ir.welvotra.android.core.ui.extenstions.LifecycleTextWatcher;
import androidx.navigation.fragment.FragmentKt;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.dorlerio.aspardproject.app.R;
import tr.com.telriro.android.lock.di.ActivityInjector;
import tr.com.telriro.android.lock.di.AppComponent;
import tr.com.telriro.android.lock.di.ComponentHolder;
import tr.com.telriro.android.lock.forgot.CommonViewModel;

public final class EmailFragment
  extends Fragment
{
  public HashMap _$_findViewCache;
  /**
   * Activity-scoped model shared with other fragments of the same activity; it is null until
   * onViewCreated, and the loading observer and the send click both read it.
   */
  public CommonViewModel commonViewModel;
  public EditText emailInput;
  public TextView errorView;
  public Button sendButton;
  
  /**
   * Filled by injection in onCreate and read by the lazy view-model delegate on first access.
   */
  @Inject
  public ViewModelFactory viewModelFactory;
  public final Lazy viewModel$delegate;
  
  public EmailFragment()
  {
    super(R.layout.sp_lock_forgot_pass_email_fragment);
    // View model is created lazily with the injected factory.
    this.viewModel$delegate = LazyKt.lazy(new Function0<EmailViewModel>()
    {
      @Override
      public final EmailViewModel invoke()
      {
        // Scoped to this fragment, built on the first getViewModel call and cached by the lazy
        // delegate from then on.
        ViewModel localViewModel = new ViewModelProvider(EmailFragment.this, EmailFragment.this.getViewModelFactory()).get(EmailViewModel.class);
        return (EmailViewModel)localViewModel;
      }
    });
  }
  
  public final EmailViewModel getViewModel()
  {
    return (EmailViewModel)this.viewModel$delegate.getValue();
  }
  
  public final void observeViewModel()
  {
    getViewModel().getLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>()
    {
      @Override
      public final void onChanged(Boolean paramAnonymousBoolean)
      {
        // A null loading value is ignored; otherwise the flag is forwarded to the shared model.
        if (paramAnonymousBoolean != null)
        {
          paramAnonymousBoolean.booleanValue();
          EmailFragment.this.commonViewModel.setLoading(paramAnonymousBoolean.booleanValue());
        }
      }
    });
    getViewModel().getEmailError().observe(getViewLifecycleOwner(), new Observer<String>()
    {
      @Override
      public final void onChanged(String paramAnonymousString)
      {
        TextView localTextView = EmailFragment.this.errorView;
        if (localTextView != null) {
          // A null error string clears the view, since TextView shows null as empty text.
          localTextView.setText((CharSequence)paramAnonymousString);
        }
      }
    });
    getViewModel().getSendEnabled().observe(getViewLifecycleOwner(), new Observer<Boolean>()
    {
      @Override
      public final void onChanged(Boolean paramAnonymousBoolean)
      {
        // A null value leaves the button's current enabled state unchanged.
        if (paramAnonymousBoolean == null) {
          return;
        }
        Button localButton = EmailFragment.this.sendButton;
        if (localButton != null) {
          localButton.setEnabled(paramAnonymousBoolean.booleanValue());
        }
      }
    });
    getViewModel().getNavigateToAccessCode().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Boolean, Unit>()
    {
      @Override
      public final Unit invoke(Boolean paramAnonymousValue)
      {
        navigate(paramAnonymousValue.booleanValue());
        return Unit.INSTANCE;
      }
      
      public final void navigate(boolean paramAnonymousBoolean)
      {
        // The destination is fixed; the Boolean carried by the event does not change where
        // navigation goes.
        FragmentKt.findNavController(EmailFragment.this).navigate(R.id.action_emailFragment_to_accessCodeFragment);
      }
    }));
  }
  
  public final void setupListeners()
  {
    Button localButton = this.sendButton;
    if (localButton != null) {
      // The Function1 is adapted to View.OnClickListener through its invoke method reference, so
      // each click runs sendEmail.
      localButton.setOnClickListener(new Function1<View, Unit>()
      {
        @Override
        public final Unit invoke(View paramAnonymousView)
        {
          sendEmail(paramAnonymousView);
          return Unit.INSTANCE;
        }
        
        public final void sendEmail(View paramAnonymousView)
        {
          EmailViewModel localEmailViewModel = EmailFragment.this.getViewModel();
          EditText localEditText = EmailFragment.this.emailInput;
          Editable localEditable;
          String str;
          // A missing input view or null text sends null rather than an empty string: an unbound
          // field sends null, while a bound, empty field sends "".
          if (localEditText != null && (localEditable = localEditText.getText()) != null) {
            str = localEditable.toString();
          } else {
            str = null;
          }
          // Recovery info comes from the shared model, which onViewCreated sets before
          // setupListeners runs.
          localEmailViewModel.sendEmail(str, EmailFragment.this.commonViewModel.getRecoveryInfo());
        }
      }::invoke);
    }
    TextView localTextView = this.emailInput;
    if (localTextView != null)
    {
      LifecycleOwner localLifecycleOwner = getViewLifecycleOwner();
      TextWatcher local12 = new TextWatcher()
      {
        @Override
        public void afterTextChanged(Editable paramAnonymousEditable)
        {
          // Each edit forwards the whole current text, so typing "ab" sends "a" and then "ab" to
          // onEmailChanged.
          if (paramAnonymousEditable == null) {
            return;
          }
          EmailFragment.this.getViewModel().onEmailChanged(paramAnonymousEditable.toString());
        }
        
        @Override
        public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}
        
        @Override
        public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}
      };
      Lifecycle localLifecycle = localLifecycleOwner.getLifecycle();
      // The watcher is attached only while the view lifecycle is not destroyed. It is then
      // registered as an observer of that lifecycle, together with the same view and watcher.
      if (localLifecycle.getCurrentState() != Lifecycle.State.DESTROYED)
      {
        localTextView.addTextChangedListener(local12);
        LifecycleTextWatcher localLifecycleTextWatcher = new LifecycleTextWatcher(localLifecycleOwner, localTextView, local12);
        localLifecycleOwner.getLifecycle().addObserver(localLifecycleTextWatcher);
      }
    }
  }
  
  public final void bindViews(View paramView)
  {
    TextView localTitleView = (TextView)paramView.findViewById(R.id.tv_title);
    this.emailInput = (EditText)paramView.findViewById(R.id.et_email);
    this.sendButton = (Button)paramView.findViewById(R.id.btn_send);
    this.errorView = (TextView)paramView.findViewById(R.id.tv_email_error);
  }
  
  public void _$_clearFindViewByIdCache()
  {
    HashMap localHashMap = this._$_findViewCache;
    if (localHashMap != null) {
      localHashMap.clear();
    }
  }
  
  public final ViewModelFactory getViewModelFactory()
  {
    ViewModelFactory localViewModelFactory = this.viewModelFactory;
    return localViewModelFactory;
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Injection runs before super.onCreate here, so viewModelFactory is set before any later step
    // can build the view model; a null component or injector leaves it unset.
    AppComponent localAppComponent = ComponentHolder.getAppComponent();
    if (localAppComponent != null)
    {
      ActivityInjector localActivityInjector = localAppComponent.activityInjector();
      if (localActivityInjector != null) {
        localActivityInjector.inject(this);
      }
    }
    super.onCreate(paramBundle);
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    _$_clearFindViewByIdCache();
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    ViewModel localViewModel = new ViewModelProvider(requireActivity()).get(CommonViewModel.class);
    this.commonViewModel = ((CommonViewModel)localViewModel);
    // Views must be bound before listeners and observers use the fields, and commonViewModel must
    // be set before either the click handler or the loading observer can run.
    bindViews(paramView);
    setupListeners();
    observeViewModel();
  }
}
