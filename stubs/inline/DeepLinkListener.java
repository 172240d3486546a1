// Stand-in for the WebEngage personalization SDK's (not served) listener of an inline campaign's taps.
package inline;

public interface DeepLinkListener {
    void onDeepLink(String campaignId, String deepLink, String actionId);
}
