/*
 * Holds a module name and a Requests container, and looks up requests in that container's array by
 * type name or by type id. Each lookup reads requests.getRequest() again and walks the array in
 * index order. It returns at the first match, so when types or ids repeat, the earliest entry
 * wins. The two lookups that return a Request give null when nothing matches, or when the
 * container or array is null or empty. The other three fall back to a fixed id 3 (as an int or as
 * the string "3") or to the type string "REQUEST_TYPE_ANY".
 */
package com.ibm.tivoli.common.request;

import java.io.Serializable;

public class PARRequest implements Serializable{
   public final static String COPYRIGHT = "Licensed Materials - Property of Acme Systems\n\n\n"
                                                      +"(C) Copyright Acme Systems 2006 All Rights Reserved.\n\n"
                                                      +"US Government Users Restricted Rights - Use, duplication or\n"
                                                      +"disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n"
                                                      +"@(#)38   1.4   itcam.common/java/com/ibm/tivoli/common/request/PARRequest.java, itcam.common, itcam_wr_7102, 201102241319 3/27/06 15:34:46\n";
    public String module;
    /**
     * The container every lookup scans; while it is null, each lookup returns its not-found
     * result.
     */
    public Requests requests;

    public void setModule(String _module){
       module = _module;
    }

    public String getModule(){
      return module;
    }

    /**
     * Stores the given reference without copying it, so later changes to that Requests object are
     * seen by the lookups.
     */
    public void setRequests(Requests _requests){
       requests = _requests;
    }

    public Requests getRequests(){
      return requests;
    }

    /**
     * Every request scanned up to the match must have a non-null type, or this throws
     * NullPointerException. Returns null when no request has the type.
     */
    public Request getRequestByType(String reqType){
      Request[] listOfReqs = null;
      Request req = null;
      if (requests != null) {
         listOfReqs = requests.getRequest();
        if ((listOfReqs != null) && (listOfReqs.length>0)) {
            for (int i = 0; i < listOfReqs.length; i++) {
               req = listOfReqs[i];
               String type = req.getReqType();
               // The stored type is the receiver here, so a null reqType never matches and the
               // method returns null.
               if (type.equalsIgnoreCase(reqType))
                  return req;
            }
        }
      }

      return null;
    }

    /**
     * Same scan keyed on type id, so each id checked must be non-null. Returns null when no
     * request has the id.
     */
    public Request getRequestById(String typeId){
      Request[] listOfReqs = null;
      Request req = null;
      if (requests != null) {
         listOfReqs = requests.getRequest();
        if ((listOfReqs != null) && (listOfReqs.length>0)) {
            for (int i = 0; i < listOfReqs.length; i++) {
               req = listOfReqs[i];
               String id = req.getTypeId();
               // As with the type scan, a null typeId never matches and the method returns null.
               if (id.equalsIgnoreCase(typeId))
                  return req;
            }
        }
      }

      return null;
    }

    /**
     * Returns the parsed id of the first request whose type equals reqType, ignoring case, or else
     * 3. Example: with entries ("5","Servlet") then ("9","servlet"), passing "SERVLET" returns 5
     * and passing "JDBC" returns 3. Here reqType is the receiver, so a null reqType throws
     * NullPointerException once the array has an entry, while a stored null type just fails to
     * match. A matched id that is not a decimal integer throws NumberFormatException.
     */
    public int getRequestIdByType(String reqType){
       Request[] listOfReqs = null;
       // fallback id when no request matches
       int typeId = 3;
       String type = "REQUEST_TYPE_ANY";
       Request req = new Request();
       if (requests != null) {
           listOfReqs = requests.getRequest();
           if ((listOfReqs != null) && (listOfReqs.length>0)) {
               for (int i = 0; i < listOfReqs.length; i++) {
                 req = listOfReqs[i];
                 type = req.getReqType();
                 if (reqType.equalsIgnoreCase(type)){
                     typeId = Integer.parseInt(req.getTypeId());
                     return typeId;
                 }
               }
           }
       }
       return typeId;
    }

    /**
     * Parses the id of every request it scans, so each entry up to the match needs a decimal
     * integer id or NumberFormatException is thrown. With ids "5" and "9", passing 9 returns the
     * second entry's type, which may itself be null.
     */
    public String getRequestTypeById(int typeId){
       Request[] listOfReqs = null;
       // fallback type when no request matches
       String type = "REQUEST_TYPE_ANY";
       int id = 3;
       Request req = new Request();
       if (requests != null) {
           listOfReqs = requests.getRequest();
           if ((listOfReqs != null) && (listOfReqs.length>0)) {
               for (int i = 0; i < listOfReqs.length; i++) {
                 req = listOfReqs[i];
                 id = Integer.parseInt(req.getTypeId());
                 if (typeId == id){
                     type = req.getReqType();
                     return type;
                 }
               }
           }
       }
       return type;
    }

    /**
     * Same scan as getRequestIdByType, but it returns the id string unparsed. No numeric check
     * applies, a stored null id can be returned, and the fallback is the string "3".
     */
    public String getRequestTypeIdByType(String reqType){
       Request[] listOfReqs = null;
       String type = "REQUEST_TYPE_ANY";
       // fallback id when no request matches
       String typeId = "3";
       Request req = new Request();
       if (requests != null) {
           listOfReqs = requests.getRequest();
           if ((listOfReqs != null) && (listOfReqs.length>0)) {
               for (int i = 0; i < listOfReqs.length; i++) {
                 req = listOfReqs[i];
                 type = req.getReqType();
                 if (reqType.equalsIgnoreCase(type)){
                     typeId = req.getTypeId();
                     return typeId;
                 }
               }
           }
       }
       return typeId;
    }


}
