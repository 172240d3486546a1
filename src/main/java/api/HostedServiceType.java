package api;

/**
 * How a hosted service (a RequestType.HostedService request) shows itself on the payment screen:
 * in a web view, a dialog or a page of its own. PaymentPresenter.bindServiceView compares
 * AbsRequest.getServiceType() with these codes; 0 (every other request) matches none.
 * The server's numbering is not in this tree: the codes follow the order the presenter names them.
 */
public enum HostedServiceType {
    Web(1),
    Dialog(2),
    Page(3);

    public final int code;

    HostedServiceType(int code) {
        this.code = code;
    }
}
