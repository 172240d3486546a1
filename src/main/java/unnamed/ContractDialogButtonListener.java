package unnamed;

import android.view.View;

import com.cyvirel.app.mvp.directdebit.DirectDebitContractDetailsFragment;

/**
 * A button of the contract details page's error dialog, reporting back to the page: id 0 (retry)
 * loads the contract's details again, any other id closes the page.
 */
public class ContractDialogButtonListener implements View.OnClickListener {
    public final int id;
    public final DirectDebitContractDetailsFragment fragment;

    public ContractDialogButtonListener(int id, DirectDebitContractDetailsFragment fragment) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (id == 0) {
            fragment.showContractDetails();
        } else {
            fragment.getActivity().finish();
        }
    }
}
