/*
 * Wraps an array of RequestFilter objects in a Serializable holder. The setter and getter pass the
 * same array reference in and out, so a caller that changes the array changes what this holder
 * returns.
 */
package com.ibm.tivoli.common.request;

import java.io.Serializable;

public class RequestFilters implements Serializable{
      public final static String COPYRIGHT = "Licensed Materials - Property of Acme Systems\n\n\n"
                                                         +"(C) Copyright Acme Systems 2006 All Rights Reserved.\n\n"
                                                         +"US Government Users Restricted Rights - Use, duplication or\n"
                                                         +"disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n"
                                                         +"@(#)49   1.2   itcam.common/java/com/ibm/tivoli/common/request/RequestFilters.java, itcam.common, itcam_wr_7102, 201102241319 3/26/06 00:54:33\n";

    /**
     * Null until set, and its entries may be null, since nothing here checks them.
     */
    public RequestFilter[] requestfilter;

    public void setRequestFilter(RequestFilter[] _requestfilter){
       requestfilter = _requestfilter;
    }

    public RequestFilter[] getRequestFilter(){
      return requestfilter;
    }
}
