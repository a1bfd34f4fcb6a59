package fws.ifisd.tree;

import java.io.Serializable;

/**
 * A point of the tree drawing, e.g. the widest x and the next y after drawing nodes.
 */
public class SIRpoint implements Serializable{
    private int x;
    private int y;

/**
 * Both coordinates are fixed here; the class has no setters.
 */
public SIRpoint(int x, int y){
    this.x = x;
    this.y = y;
}

public int getX(){
    return x;
}

public int getY(){
    return y;
}
}
