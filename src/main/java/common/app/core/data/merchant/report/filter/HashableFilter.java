package common.app.core.data.merchant.report.filter;

/** A report filter as plain text (its JSON) and as a SHA-256 hash of that text. */
public interface HashableFilter {
    String hash(boolean forTenant);

    String plain(boolean forTenant);
}
