package common.app.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyvirel.app.dialogs.common.AnnounceDialog;

import app.core.main.mvp.BasePresenter;
import app.core.main.mvp.MvpView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The older pages' fragment base: inflates the page's layout, binds its views (ButterKnife), makes
 * its presenter and attaches it to the page, then lets the page set its views up. The request
 * helper is the host activity when it takes requests of its pages.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements MvpView {

    /** A host that takes a page's requests (a code and the value the page asks with). */
    public interface RequestHelper {
        void request(Fragment fragment, int requestCode, String value);
    }

    private P presenter;
    private Unbinder unbinder;

    public abstract int getLayoutResId();

    public abstract void initViews(View view, Bundle savedInstanceState);

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    public RequestHelper getRequestHelper() {
        return getActivity() instanceof RequestHelper ? (RequestHelper) getActivity() : null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        presenter.attachView(requireContext(), this);
        initViews(view, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public boolean isClosing() {
        return !isAdded() || isRemoving();
    }

    @Override
    public void showErrorMessage(String message) {
        if (isAdded()) {
            AnnounceDialog.builder().setType(AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR).setMessage(message)
                    .show(getChildFragmentManager(), "error");
        }
    }
}
