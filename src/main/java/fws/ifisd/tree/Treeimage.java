/*
 * Serializable pairing of an image name with an AWT image, both set only by the constructor and
 * read through getters.
 */
package fws.ifisd.tree;

import java.awt.Image;
import java.io.Serializable;

public class Treeimage implements Serializable{
    private String imagename;
    private Image image;

public Treeimage(){}

public Treeimage(String name, Image img){
    imagename  = name;
    image = img;
}

public Image getImage(){
    return image;
}

public String getImagename(){
    return imagename;
}
}
