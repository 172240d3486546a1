package com.cyvirel.app.dialogs.common;

import android.widget.Button;
import android.widget.ListView;

import b.k.a.b_2;

import butterknife.BindView;

import com.dorlerio.aspardproject.app.R;

public class CertificatesDialog extends b_2 {

    /**
     * Both views are set by the binding class and cleared on unbind().
     */
    @BindView(R.id.list_certificates)
    public ListView listCertificates;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;

}
