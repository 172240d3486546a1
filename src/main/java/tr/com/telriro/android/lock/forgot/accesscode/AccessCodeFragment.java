/*
 * Collects an access code in a PIN entry view and, once the PIN is reported complete, asks a
 * fragment-scoped AccessCodeViewModel to verify it against the recovery info held in an
 * activity-scoped CommonViewModel. Results come back through observers. Loading state is forwarded
 * to the shared CommonViewModel, a clear signal empties the PIN text, error text is shown in the
 * error view, and a navigation event moves on to the new-passcode screen. Setup has a fixed order:
 * injection in onCreate supplies the factory, then onViewCreated fetches the shared model, binds
 * views, attaches the listener and starts observing.
 */
package tr.com.telriro.android.lock.forgot.accesscode;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentKt;

import app.lifecycle3.EventObserver;
import ir.welvotra.android.core.arch.mvvm.factory.ViewModelFactory;
import ir.welvotra.android.core.ui.widgets.PinEntryView;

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

public final class AccessCodeFragment
  extends Fragment
  implements PinEntryView.PinListener
{
  public HashMap _$_findViewCache;
  /**
   * Activity-scoped model that any fragment of the same activity can obtain; it stays null until
   * onViewCreated, and both the loading observer and onPinChanged dereference it, so they rely on
   * that setup having run.
   */
  public CommonViewModel commonViewModel;
  public TextView errorView;
  public PinEntryView pinEntryView;
  
  /**
   * Filled by injection in onCreate; the lazy view-model delegate reads it on first access, so it
   * must be set before getViewModel is first called.
   */
  @Inject
  public ViewModelFactory viewModelFactory;
  public final Lazy viewModel$delegate;
  
  public AccessCodeFragment()
  {
    super(R.layout.sp_lock_forgot_pass_access_code_fragment);
    // View model is created lazily with the injected factory.
    this.viewModel$delegate = LazyKt.lazy(new Function0<AccessCodeViewModel>()
    {
      @Override
      public final AccessCodeViewModel invoke()
      {
        // Scoped to this fragment, so the provider hands back the same instance for this fragment
        // across configuration changes, and the lazy delegate caches it after the first call.
        ViewModel localViewModel = new ViewModelProvider(AccessCodeFragment.this, AccessCodeFragment.this.getViewModelFactory()).get(AccessCodeViewModel.class);
        return (AccessCodeViewModel)localViewModel;
      }
    });
  }
  
  public final AccessCodeViewModel getViewModel()
  {
    return (AccessCodeViewModel)this.viewModel$delegate.getValue();
  }
  
  public final void observeViewModel()
  {
    // Every observer here is tied to the view lifecycle, so updates stop when the view is
    // destroyed, and a fresh set is registered each time onViewCreated runs for a new view.
    getViewModel().getLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>()
    {
      @Override
      public final void onChanged(Boolean paramAnonymousBoolean)
      {
        // A null loading value is ignored; otherwise the flag is pushed into the shared model so
        // the hosting screen can reflect it.
        if (paramAnonymousBoolean != null)
        {
          paramAnonymousBoolean.booleanValue();
          AccessCodeFragment.this.commonViewModel.setLoading(paramAnonymousBoolean.booleanValue());
        }
      }
    });
    getViewModel().getClearPin().observe(getViewLifecycleOwner(), new Observer<Boolean>()
    {
      @Override
      public final void onChanged(Boolean paramAnonymousBoolean)
      {
        if (paramAnonymousBoolean != null)
        {
          paramAnonymousBoolean.booleanValue();
          // PinEntryView is an AppCompatEditText, so clearing its Editable empties the entered
          // digits; a missing view or null text is simply skipped.
          AppCompatEditText localEditText = AccessCodeFragment.this.pinEntryView;
          if (localEditText != null)
          {
            Editable localEditable = localEditText.getText();
            if (localEditable != null) {
              localEditable.clear();
            }
          }
        }
      }
    });
    getViewModel().getErrorMessage().observe(getViewLifecycleOwner(), new Observer<String>()
    {
      @Override
      public final void onChanged(String paramAnonymousString)
      {
        TextView localTextView = AccessCodeFragment.this.errorView;
        if (localTextView != null) {
          // A null message also reaches setText, which TextView shows as empty text, clearing any
          // earlier error.
          localTextView.setText(paramAnonymousString);
        }
      }
    });
    getViewModel().getNavigateToNewPassCode().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Boolean, Unit>()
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
        FragmentKt.findNavController(AccessCodeFragment.this).navigate(R.id.action_accessCodeFragment_to_newPassCodeFragment);
      }
    }));
  }
  
  public final void setupPinListener()
  {
    PinEntryView localPinEntryView = this.pinEntryView;
    if (localPinEntryView != null) {
      localPinEntryView.setListener(this);
    }
  }
  
  public final void bindViews(View paramView)
  {
    this.pinEntryView = (PinEntryView)paramView.findViewById(R.id.pin_entry_view);
    this.errorView = (TextView)paramView.findViewById(R.id.tv_error);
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
    super.onCreate(paramBundle);
    // Injection fills viewModelFactory; if the component or its injector is null, nothing is
    // injected.
    AppComponent localAppComponent = ComponentHolder.getAppComponent();
    if (localAppComponent != null)
    {
      ActivityInjector localActivityInjector = localAppComponent.activityInjector();
      if (localActivityInjector != null) {
        localActivityInjector.inject(this);
      }
    }
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Detaches this fragment as the PIN listener so the view no longer calls back into it once the
    // fragment is gone.
    PinEntryView localPinEntryView = this.pinEntryView;
    if (localPinEntryView != null) {
      localPinEntryView.setListener(null);
    }
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    _$_clearFindViewByIdCache();
  }
  
  // Submits the entered code once the PIN is complete.
  @Override
  public void onPinChanged(PinEntryView pinEntryView, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      AccessCodeViewModel localAccessCodeViewModel = getViewModel();
      // The whole PIN text, together with the shared recovery info, is handed to the view model;
      // commonViewModel must already be set by onViewCreated.
      String str = String.valueOf(pinEntryView.getText());
      CommonViewModel localCommonViewModel = this.commonViewModel;
      localAccessCodeViewModel.verifyAccessCode(str, localCommonViewModel.getRecoveryInfo());
    }
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // Taken from the activity's store rather than this fragment's, so it is the same instance
    // other fragments of this activity receive.
    ViewModel localViewModel = new ViewModelProvider(requireActivity()).get(CommonViewModel.class);
    this.commonViewModel = ((CommonViewModel)localViewModel);
    // Views are bound before the listener is attached, and the shared model is set before
    // observation starts, because the later steps read those fields.
    bindViews(paramView);
    setupPinListener();
    observeViewModel();
  }
}
