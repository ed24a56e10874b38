/*
 * Names a filter and holds its array of Item entries. Both are public fields, and the plain
 * accessors store and return the given references without copying or checks.
 */
package com.ibm.tivoli.common.request;

import java.io.Serializable;

public class RequestFilter implements Serializable{
   public final static String COPYRIGHT = "Licensed Materials - Property of Acme Systems\n\n\n"
                                                      +"(C) Copyright Acme Systems 2006 All Rights Reserved.\n\n"
                                                      +"US Government Users Restricted Rights - Use, duplication or\n"
                                                      +"disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n"
                                                      +"@(#)48   1.2   itcam.common/java/com/ibm/tivoli/common/request/RequestFilter.java, itcam.common, itcam_wr_7102, 201102241319 3/26/06 00:54:32\n";

   public String name;
   /**
    * May be null or empty, since nothing here sizes or fills it, and the caller's array is shared,
    * not copied.
    */
   public Item[] item;

   public void setName(String _name){
     name = _name;
   }

   public String getName(){
     return name;
   }

   public void setItem(Item[] _item){
     item = _item;
   }

   public Item[] getItem(){
     return item;
   }

}
