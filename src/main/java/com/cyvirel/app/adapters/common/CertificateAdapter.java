/*
 * List adapter that shows each X.509 certificate as a row with the common name of its subject and
 * of its issuer. bindViewHolder reads the RFC 2253 name of each principal and pulls out the CN
 * value with the pattern compiled once in the constructor. It then writes that value with an
 * "Owner: " or "Issuer: " prefix. Any other certificate type gets a hidden row, and no row is
 * enabled.
 */
package com.cyvirel.app.adapters.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlerio.aspardproject.app.R;

import app.core.main.adapters.common.CertificateListAdapter;
import app.core.main.adapters.common.CertificateViewHolder;
import app.logging.AppLogger;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CertificateAdapter extends CertificateListAdapter {
    public Pattern commonNamePattern;

    public CertificateAdapter(Context context, List<Certificate> data) {
        // getName() gives the RFC 2253 form. Group 1 holds the value of the last "CN=" attribute,
        // up to the next unescaped comma or the end, so "CN=a,O=b,C=c" yields "a" and "CN=a"
        // yields "a".
        super(context, data);
        commonNamePattern =
            Pattern.compile(
                "(?:.*,|^)CN=" +
                        "((?:\\\\.|[^,\\\\])*)"
            );
    }

    @Override
    public void bindViewHolder(CertificateViewHolder bindVH, int pos) {
        ViewHolder vh = (ViewHolder) bindVH;
        // Both texts are always written below, so a failed match or a caught exception leaves the
        // view blank rather than showing text left from a recycled row.
        String subjectText = "";
        String issuerText = "";
        Certificate certificate = items.get(pos);
        if (certificate instanceof X509Certificate) {
            X509Certificate x509Cert = (X509Certificate) certificate;
            // Subject and issuer are parsed in separate try blocks, so an error on one still lets
            // the other be shown. Exceptions are logged, not rethrown.
            try {
                Matcher subjectMatcher = commonNamePattern.matcher(x509Cert.getSubjectX500Principal().getName());
                if (subjectMatcher.find()) {
                    // group(1) may be empty, as for "CN=,O=b", which gives "Owner: " with nothing
                    // after it.
                    subjectText = "Owner: " + subjectMatcher.group(1).trim();
                }
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
            try {
                Matcher issueMatcher = commonNamePattern.matcher(x509Cert.getIssuerX500Principal().getName());

                if (issueMatcher.find()) {
                    issuerText = "Issuer: " + issueMatcher.group(1).trim();
                }
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
            vh.container.setVisibility(View.VISIBLE);
            vh.txtSubject.setText(subjectText);
            vh.txtIssuer.setText(issuerText);
        } else {
            // GONE rather than INVISIBLE, so a non-X.509 entry takes no space in the list.
            vh.container.setVisibility(View.GONE);
        }
    }

    @Override
    public CertificateViewHolder createViewHolder(Context context, ViewGroup parent, int type) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_certificate, parent, false));
    }

    @Override
    public boolean isEnabled(int position) {
        // False for every position, so no row reacts to clicks or selection.
        return false;
    }

    static class ViewHolder extends CertificateViewHolder {

        @Bind(R.id.txt_subject)
        public TextView txtSubject;

        @Bind(R.id.txt_issuer)
        public TextView txtIssuer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
