/*
 * Groups a title with the Request array that PARRequest's lookups scan in index order. An entry's
 * position therefore decides which of several matching entries is found first. Both fields are
 * public, and the accessors hand the same references in and out without copying.
 */
package com.ibm.tivoli.common.request;

import java.io.Serializable;

public class Requests implements Serializable{
  public final static String COPYRIGHT = "Licensed Materials - Property of Acme Systems\n\n\n"
                                                     +"(C) Copyright Acme Systems 2006 All Rights Reserved.\n\n"
                                                     +"US Government Users Restricted Rights - Use, duplication or\n"
                                                     +"disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n"
                                                      +"@(#)40   1.2   itcam.common/java/com/ibm/tivoli/common/request/Requests.java, itcam.common, itcam_wr_7102, 201102241319 3/26/06 00:54:31\n";

    public String title;
    /**
     * While this is null or empty, every PARRequest lookup returns its not-found result.
     */
    public Request[] request;

    public Requests() {
      super();
    }

    public void setTitle(String _title){
      title = _title;
    }

    public String getTitle(){
      return title;
    }

    public void setRequest(Request[] _request){
      request = _request;
    }

    public Request[] getRequest(){
      return request;
    }
}
