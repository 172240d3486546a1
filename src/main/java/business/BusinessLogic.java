package business;

import ir.welvotra.android.core.message.domain.model.SourceType;

/**
 * What a booking flow's holder keeps beside its own state: how the flow was started (the user or a
 * deep link), whether the passengers' names are to be asked of the server (the sync's
 * "personInquiry"), and the server data of the current hold, which later requests of the flow carry.
 */
public abstract class BusinessLogic {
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

    /** Ends the flow: the hold and the inquiry setting are dropped, and the next flow starts from the given source. */
    public void reset(SourceType sourceType) {
        this.sourceType = sourceType;
        this.personInquiry = false;
        this.lockData = null;
    }
}
