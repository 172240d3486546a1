package business;

import ir.welvotra.android.core.message.domain.model.SourceType;

/**
 * Booking state a travel flow shares with its pages beside its own data: how the flow was started
 * (source type), whether the server asks for the passengers' person inquiry (from the sync data)
 * and the current lock's server data.
 */
public class BusinessLogic {

    private SourceType sourceType = SourceType.USER;
    private boolean personInquiry;
    private String lockData;

    public SourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }

    public boolean isPersonInquiry() {
        return personInquiry;
    }

    public void setPersonInquiry(boolean personInquiry) {
        this.personInquiry = personInquiry;
    }

    public String getLockData() {
        return lockData;
    }

    public void setLockData(String lockData) {
        this.lockData = lockData;
    }
}
