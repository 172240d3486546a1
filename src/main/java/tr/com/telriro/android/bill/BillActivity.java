/*
 * Hosts the bill screen. It fills its injected fields before anything else, hands saved state to
 * the shared BillRepository, and disposes of that repository only when the activity ends, not when
 * it is recreated for a configuration change. The getters for the factory and typeface manager
 * throw if injection never ran.
 */
package tr.com.telriro.android.bill;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import app.base.TypefaceManager;
import com.dorlerio.aspardproject.app.R;

import kotlin.jvm.internal.Intrinsics;

import w.a.a.a.a.Injector;
import w.a.a.a.a.k.ComponentProvider;
import w.a.a.a.a.k.ActivityComponent;
import w.a.a.a.a.k.ComponentInjector;
import module.bill.core.app.main.data.repository.BillRepository;
import ir.welvotra.android.core.arch.mvvm.factory.ViewModelFactory;

public final class BillActivity extends AppCompatActivity {

    public BillRepository repository;

    public TypefaceManager typefaceManager;

    public ViewModelFactory viewModelFactory;

    @Override
    public void onCreate(Bundle bundle) {
        // If the component or its injector is null, injection is skipped silently. The fields then
        // stay null, and any later use throws UninitializedPropertyAccessException naming the
        // field.
        ActivityComponent component = ComponentProvider.getComponent();

        if (component != null) {

            ComponentInjector componentInjector = component.getInjector();

            if (componentInjector != null) {
                componentInjector.inject(this);
            }
        }

        // A non-null bundle means the activity is being recreated. The repository gets its state
        // back before super.onCreate, which is where the framework restores the activity's
        // fragments.
        if (bundle != null) {
            BillRepository repository = this.repository;
            if (repository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("repository");
                throw null;
            }
            repository.onRestoreInstanceState(bundle);
        }

        super.onCreate(bundle);
        setContentView(R.layout.sp_bill_activity);
        Injector.INSTANCE.attach(this);
    }

    @Override
    public void onDestroy() {

        // During a configuration change the repository is kept alive, so a rotation does not
        // dispose of it.
        if (!isChangingConfigurations()) {
            BillRepository repository = this.repository;
            if (repository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("repository");
                throw null;
            }
            repository.dispose();
        }

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // State is written into outState only when no configuration change is under way.
        if (!isChangingConfigurations()) {
            BillRepository repository = this.repository;
            if (repository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("repository");
                throw null;
            }
            repository.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Throws instead of returning null if injection has not set the factory.
     */
    public final ViewModelFactory getViewModelFactory() {
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        }
        return viewModelFactory;
    }

    public final TypefaceManager getTypefaceManager() {
        TypefaceManager typefaceManager = this.typefaceManager;
        if (typefaceManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("typefaceManager");
            throw null;
        }
        return typefaceManager;
    }
}
