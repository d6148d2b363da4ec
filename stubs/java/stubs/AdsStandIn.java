/*
 * Ads stand-in with consent: a plain replacement for the ad network and its consent form, which
 * are not rebuilt. Consent is answered at once; no ad is loaded unless a test's own call to load
 * loads one, and an ad shown stays on screen until a test's own call to close ends it.
 */
package stubs;

import java.util.HashMap;
import java.util.Map;

public final class AdsStandIn {
	/** Told when a shown ad closes: whether it was a reward video and whether it earned the reward. */
	public interface AdListener {
		void onClosed(boolean aRewardVideo, boolean aRewarded);
	}

	private boolean iPrivacyRequired;
	private final Map<Integer, Boolean> iLoaded = new HashMap<>();
	private AdListener iShowing;
	private boolean iShowingRewardVideo;

	/** Asks for consent; answers at once whether privacy is required. */
	public boolean requestConsent() {
		return iPrivacyRequired;
	}

	public boolean isLoaded(int aType) {
		return iLoaded.containsKey(aType);
	}

	/** Shows the loaded ad of that type, which is used up. */
	public void show(int aType, AdListener aListener) {
		iShowingRewardVideo = iLoaded.remove(aType);
		iShowing = aListener;
	}

	public void setPrivacyRequired(boolean aRequired) {
		iPrivacyRequired = aRequired;
	}

	public void load(int aType, boolean aRewardVideo) {
		iLoaded.put(aType, aRewardVideo);
	}

	/** Closes the ad on screen, watched to its end or not. */
	public void close(boolean aWatchedToEnd) {
		AdListener aListener = iShowing;
		iShowing = null;
		aListener.onClosed(iShowingRewardVideo, iShowingRewardVideo && aWatchedToEnd);
	}
}
