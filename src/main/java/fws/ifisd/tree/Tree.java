/*
 * Serializable holder of one node index, set only through the constructor.
 */
package fws.ifisd.tree;

import java.io.Serializable;

public class Tree implements Serializable{
    private int nodeindex;

public Tree(){}

public Tree(int ind){
    nodeindex = ind;
}

public int getNodeindex(){
    return nodeindex;
}
}
