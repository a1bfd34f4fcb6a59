package fws.ifisd.tree;

import java.io.Serializable;

/**
 * A clickable rectangle of the drawn tree: the node it belongs to, its bounds and the action a
 * click inside it runs (0 nothing, 1 select text, 2 expand or collapse, 3 open a url,
 * 4 run javascript).
 */
public class Areadata implements Serializable{
    private int nodeindex;
    private int topy;
    private int leftx;
    private int bottomy;
    private int rightx;
    private int action;

/**
 * Each corner is given y first, then x (top y, left x, bottom y, right x), unlike the usual x, y
 * order; swapping them moves the rectangle.
 */
public Areadata(int index, int y1, int x1, int y2, int x2, int act){
    nodeindex = index;
    topy = y1;
    leftx = x1;
    bottomy = y2;
    rightx = x2;
    action = act;
}

public int getNodeindex(){
    return nodeindex;
}

public int getTopy(){
    return topy;
}

public int getLeftx(){
    return leftx;
}

public int getBottomy(){
    return bottomy;
}

public int getRightx(){
    return rightx;
}

public int getAction(){
    return action;
}
}
