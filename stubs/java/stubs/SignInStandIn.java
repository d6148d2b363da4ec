/*
 * Sign-in stand-in with leaderboards: a plain replacement for the game platform's sign-in
 * service, which is not rebuilt. Signing in always succeeds as one local player; a submitted
 * score is kept while the stand-in lives, and the leaderboard ranks the kept scores, highest
 * first.
 */
package stubs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SignInStandIn {
	public static final String KPlayerName = "Local player";

	/** One leaderboard row. */
	public static final class Score {
		public final int iRank;
		public final String iName;
		public final long iScore;

		Score(int aRank, String aName, long aScore) {
			iRank = aRank;
			iName = aName;
			iScore = aScore;
		}
	}

	private boolean iSignedIn;
	private final List<Long> iScores = new ArrayList<>();

	public boolean isSignedIn() {
		return iSignedIn;
	}

	/** Signs in and answers the player's name. */
	public String signIn() {
		iSignedIn = true;
		return KPlayerName;
	}

	public void signOut() {
		iSignedIn = false;
	}

	public void submitScore(long aScore) {
		iScores.add(aScore);
	}

	public List<Score> scores() {
		List<Long> aSorted = new ArrayList<>(iScores);
		aSorted.sort(Collections.reverseOrder());
		List<Score> aRows = new ArrayList<>();
		for (Long aScore : aSorted) {
			aRows.add(new Score(aRows.size() + 1, KPlayerName, aScore));
		}
		return aRows;
	}
}
