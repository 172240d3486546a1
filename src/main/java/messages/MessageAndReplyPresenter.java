package messages;

/**
 * The message-and-reply page's presenter: the page's lists read the message box themselves.
 */
public final class MessageAndReplyPresenter extends MvpPresenter {
}
