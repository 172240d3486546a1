/*
 * Fragment base that inflates the layout from getLayoutResId and hands the finished view to
 * onViewReady. When attached to a SingleFragmentActivity it registers itself as that host's
 * fragment. Activity starts go through the host activity, so the host's own overrides apply to
 * them, such as BaseToolbarActivity clearing readyToShow.
 */
package app.resources11;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import app.logging.AppLogger;

public abstract class BaseFragment2 extends BaseFragment {

    public abstract int getLayoutResId();
    public abstract void onViewReady(View view, Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A failure while registering with the host is logged and swallowed, so attaching still
        // completes.
        try{
            if(context instanceof SingleFragmentActivity){
                ((SingleFragmentActivity) context).setFragment(this);
            }
        }catch (Exception e){
            AppLogger.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot must be false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @CallSuper
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after the base work, so subclasses get a fully created view in onViewReady.
        onViewReady(view,savedInstanceState);
    }

    @Override
    public void startActivity(Intent intent) {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        requireActivity().startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        requireActivity().startActivity(intent, options);
    }

    /**
     * Hides this fragment's view (GONE) or shows it again; does nothing before the view exists.
     */
    public void setHidden(boolean hidden) {
        View view = getView();
        if (view != null) {
            view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setSyncEnabled(boolean enabled) {
        super.setSyncEnabled(enabled);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
    }

    @Override
    public void showProgress() {
        super.showProgress();
    }
}
