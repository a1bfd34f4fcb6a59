/*
 * Holds five board counters that start at zero and change only through their setters.
 */
package fws.ifisd.market.data;

public class LBoard {
  private long mainBoard=0;
  private long oddLotBoard=0;
  private long bigLotBoard=0;
  private long foreignBoard=0;
  private long totalBoard=0;

public long getBigLotBoard(){
    return bigLotBoard;
}

public long getForeignBoard(){
    return foreignBoard;
}

/**
 * Return the MainBoard
 * @return long
 */
public long getMainBoard(){
		return mainBoard;
}

public long getOddLotBoard(){
    return oddLotBoard;
}

/**
 * Returns only what setTotalBoard stored; it is not derived from the other four counters.
 */
public long getTotalBoard(){
    return totalBoard;
}

public void setBigLotBoard(long newBigLotBoard){
    bigLotBoard = newBigLotBoard;
}

public void setForeignBoard(long newForeignBoard){
    foreignBoard = newForeignBoard;
}

public void setMainBoard(long newMainBoard){
		mainBoard = newMainBoard;
}

public void setOddLotBoard(long newOddLotBoard){
    oddLotBoard = newOddLotBoard;
}

public void setTotalBoard(long newTotalBoard){
    totalBoard = newTotalBoard;
}
}
