/*
 * Holds one player's level, game counts, name and id; AppGLSurfaceView fills it from native slots
 * or sends it to them.
 */
package com.bradelia.checkersvfree;

class ConnectedPlayerStatistics 
{
public int iLevel;
public int iPlayed;
public int iWon;
public int iDrawn;
public int iLost;
public String iName;
public String iGuid;
//----------------------------------------------------------------------------
public void Reset()
//----------------------------------------------------------------------------
{
// Returns every field to its empty state: counts to zero and strings to null.
iLevel=0;
iPlayed=0;
iWon=0;
iDrawn=0;
iLost=0;
iName=null;
iGuid=null;
}


}

//--------------------------------end of file-----------------------------------
