/*
 * Base activity that lazily builds one component manager per instance through the overridable
 * createComponentManager, and forwards ObjectSupplier.supply to it. The constructor registers a
 * context-available listener that runs the subclass hook onComponentReady. ComponentActivity
 * dispatches that listener inside super.onCreate, so the hook runs before initComponent assigns
 * componentHandle. After super.onCreate, initComponent takes a handle from the manager and gives
 * it the default view-model creation extras when the handle asks for them. onDestroy clears that
 * handle.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.component.ComponentHandle;
import app.component.ComponentManager;
import app.inject.ObjectSupplier;

import app.viewmodel.ViewModelFactories;

public abstract class InjectableActivity extends AppCompatActivity implements ObjectSupplier {

    /**
     * Volatile so the lock-free first check in getComponentManager never sees a partly constructed
     * manager published by another thread.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    public ComponentHandle componentHandle;

    public InjectableActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                onComponentReady();
            }
        });
    }

    /**
     * Lazily creates the component manager, using double-checked locking.
     */
    public final ComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // The second check inside the lock stops two threads that both saw null from
                    // creating two managers.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object supply() {
        return getComponentManager().supply();
    }

    /**
     * Creates a new component manager for this activity.
     */
    public ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    public final void initComponent() {
        componentHandle = getComponentManager().getHandle();
        if (componentHandle.needsExtras()) {
            componentHandle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public abstract void onComponentReady();


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.create(this,
                super.getDefaultViewModelProviderFactory());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null here when initComponent never ran, for example if onCreate failed before reaching
        // it.
        if (componentHandle != null)
            componentHandle.clear();

    }

}
