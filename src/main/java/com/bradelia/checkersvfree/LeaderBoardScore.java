/*
 * Holds one leaderboard entry: an integer rank plus name and score stored as strings.
 */
package com.bradelia.checkersvfree;

class LeaderBoardScore {
    public int iRank;
    public String iName;
    public String iScore;
}
