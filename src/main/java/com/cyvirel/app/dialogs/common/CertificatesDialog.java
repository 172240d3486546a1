/*
 * Declares the certificate list and confirm button fields that CertificatesDialog_ViewBinding
 * assigns; no behaviour is defined here.
 */
package com.cyvirel.app.dialogs.common;

import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.dorlerio.aspardproject.app.R;

public class CertificatesDialog extends DialogFragment {

    @BindView(R.id.list_certificates)
    public ListView listCertificates;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;

}
