/*
 * A session provider that forwards entry and page lookups to its worker's record-opening methods.
 */
package app.crypto2;

public final class PageLoader extends Session.Provider {

    public Session.Worker owner;

    public PageLoader(Session.Worker owner) {
        // The inner superclass needs its enclosing Session, which is taken from the worker.
        owner.session.super();
        this.owner = owner;
    }

    @Override
    public final Session.Record openEntry(int pkId) {
        return owner.openRecord(pkId);
    }

    @Override
    public final Session.Record openPage(int pageNo) {
        return owner.openPageRecord(pageNo);
    }

}
