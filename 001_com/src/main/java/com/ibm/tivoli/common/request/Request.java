/*
 * Carries one request definition as eight public string fields: type id, type, name, application
 * name, URL name, and method type, entry and exit. Fields can be filled by the eight-argument
 * constructor, whose parameters map in order to the fields, or one at a time through the setters
 * after the no-argument constructor. No value is checked or defaulted, so unset fields stay null.
 */
package com.ibm.tivoli.common.request;

import java.io.Serializable;

public class Request  implements Serializable{

    public final static String COPYRIGHT = "Licensed Materials - Property of Acme Systems\n\n\n"
                                                       +"(C) Copyright Acme Systems 2006 All Rights Reserved.\n\n"
                                                       +"US Government Users Restricted Rights - Use, duplication or\n"
                                                       +"disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n"
                                                       +"@(#)39   1.2   itcam.common/java/com/ibm/tivoli/common/request/Request.java, itcam.common, itcam_wr_7102, 201102241319 3/26/06 00:54:29\n";

    /**
     * Kept as text, but PARRequest's getRequestIdByType and getRequestTypeById pass it to
     * Integer.parseInt, so those calls need it to be a decimal integer.
     */
    public String typeid;
    /**
     * Matched against lookup arguments ignoring case; getRequestByType calls equalsIgnoreCase on
     * it, so a null here throws when that scan reaches this entry.
     */
    public String reqtype;
    public String reqname;
    public String appname;

    public String urlname;
    public String methodtype;
    public String methodentry;
    public String methodexit;

    /**
     * Leaves every field null, for filling through the setters.
     */
    public Request() {
        super();
    }

    public Request(String typeId,                   //1
                   String reqType,                  //2
                   String reqName,                  //3
                   String appName,                  //4
                   String urlName,                  //5
                   String methodType,               //6
                   String methodEntry,              //7
                   String methodExit){              //8
        // Each argument is stored as given, so empty strings and nulls pass through unchanged.
        super();
        typeid = typeId;
        reqtype = reqType;
        reqname = reqName;
        appname = appName;
        urlname = urlName;
        methodtype = methodType;
        methodentry = methodEntry;
        methodexit = methodExit;
    }

    public void setTypeId(String typeId){
       typeid = typeId;
    }

    public String getTypeId(){
       return typeid;
    }

    public void setReqType(String reqType){
       reqtype = reqType;
    }

    public String getReqType(){
       return reqtype;
    }

    public void setReqName(String reqName){
       reqname = reqName;
    }

    public String getReqName(){
       return reqname;
    }

    public void setAppName(String appName){
       appname = appName;
    }

    public String getAppName(){
       return appname;
    }

    public void setUrlName(String urlName){
       urlname = urlName;
    }

    public String getUrlName(){
       return urlname;
    }

    public void setMethodType(String methodType){
       methodtype = methodType;
    }

    public String getMethodType(){
       return methodtype;
    }

    public void setMethodEntry(String methodEntry){
       methodentry = methodEntry;
    }

    public String getMethodEntry(){
       return methodentry;
    }

    public void setMethodExit(String methodExit){
       methodexit = methodExit;
    }

    public String getMethodExit(){
       return methodexit;
    }
}
