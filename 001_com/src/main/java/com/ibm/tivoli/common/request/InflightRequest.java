/*
 * Holds request-type configuration read from an XML file: a module name, a Requests list, an
 * Events list and RequestFilters, all public and null until set. GenericRequest creates one, fills
 * it with XML2Object.convert and caches it. Each lookup method scans the Request array from
 * Requests in order and returns on the first match. When requests, its array or a match is
 * missing, it falls back to a default. The lookups only read fields and never change them.
 */
package com.ibm.tivoli.common.request;

import java.io.Serializable;

/**
 * Value object.
 * InflightRequest
 */
public class InflightRequest implements Serializable {
	static public final String COPYRIGHT =
		"Licensed Materials - Property of Acme\n" +
		"\n" +
		"\n" +
		"(C) Copyright Acme Ltd. 2006 All Rights Reserved.\n" +
		"\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n" +
		"\n" +
		"@(#)37   1.5   itcam.common/java/com/ibm/tivoli/common/request/InflightRequest.java, itcam.common, itcam_wr_7102, 201102241319 8/21/06 06:57:30\n";
    
    public InflightRequest() {
    }
    
    public void setModule(String val) {
        module = val;
    }
    public String getModule() {
        return module;
    }

    public void setRequests(Requests v) {
        this.requests = v;
    }
    public Requests getRequests() {
        return requests;
    }

    public void setEvents(Events v) {
        this.events = v;
    }
    public Events getEvents() {
        return events;
    }

    public void setRequestFilters(RequestFilters v) {
        this.requestfilters = v;
    }
    public RequestFilters getRequestFilters() {
        return requestfilters;
    }
 
    //Convenience Methods
    public Request getRequestByType( String val) {
		// Matches reqtype case-insensitively and returns the first match. With no match it returns
		// the last request whose reqtype is REQUEST_TYPE_UNKNOWN, or a new empty Request. val must
		// be non-null.
		Request [] listOfReqs = null;
		Request rval = new Request();
		String relem = "REQUEST_TYPE_UNKNOWN";
		Request uval = new Request();
		
		if ( requests != null) {
	    	listOfReqs = requests.getRequest();
	
	   		if ( listOfReqs != null && listOfReqs.length > 0 ) {
			   	for ( int i=0; i < listOfReqs.length; i++) {
			    	rval  = listOfReqs[i];
					relem = rval.getReqType();
					if ( val.equalsIgnoreCase(relem) ) {
					    return rval;
					}
					// set the unknown rval
					if ("REQUEST_TYPE_UNKNOWN".equals(relem))
						uval = rval;
			    }    	
			} 
		} 
		
		return uval;  
    }
    
    //Convenience Methods
    public Request getRequestById( String val) {
		// Same scan as getRequestByType but matching typeid against val case-insensitively. With
		// no match it returns the last request whose typeid is "8", or a new empty Request; e.g.
		// typeids "1","8","3" and val "5" give the "8" entry.
		Request [] listOfReqs = null;
		Request rval = new Request();
		String relem = "8"; //REQUEST_TYPE_UNKNOWN
		Request uval = new Request();
		
		
		if ( requests != null) {
	    	listOfReqs = requests.getRequest();
	
	   		if ( listOfReqs != null && listOfReqs.length > 0 ) {
			   	for ( int i=0; i < listOfReqs.length; i++) {
			    	rval  = listOfReqs[i];
					relem = rval.getTypeId();
					if ( val.equalsIgnoreCase(relem) ) {
					    return rval;
					}
					// set the unknown relem
					if (relem.equals("8"))
						uval = rval;
			    }    	
			} 
		} 
		
		return uval;  
    }
    
    /**
     * Returns the typeid of the first request whose reqtype equals val ignoring case, parsed to
     * int. With no match it returns 8 without looking for an unknown entry. A non-numeric typeid
     * on the matching request throws NumberFormatException.
     */
    public int getRequestIdByType(String val) {
		Request [] listOfReqs = null;
		int rval = 8; // REQUEST_TYPE_UNKNOWN
		String relem = "REQUEST_TYPE_UNKNOWN";		
		Request req;
		
		if ( requests != null) {
	    	listOfReqs = requests.getRequest();
	
	   		if ( listOfReqs != null && listOfReqs.length > 0 ) {
			   	for ( int i=0; i < listOfReqs.length; i++) {
			    	req  = listOfReqs[i];
			    	relem = req.getReqType();
			    	if ( val.equalsIgnoreCase(relem) ) {
					    String resstr = req.getTypeId();
					    rval = Integer.parseInt(resstr);
					    return rval;
					}
			    }    	
			} 
		} 
		
		return rval;  
    }    

    /**
     * String form of getRequestIdByType: the matching typeid is returned unparsed, and "8" when
     * nothing matches.
     */
    public String getRequestTypeIdByType(String val) {
       	Request [] listOfReqs = null;
		String relem = "REQUEST_TYPE_UNKNOWN";
		String rval = "8"; //REQUEST_TYPE_UNKNOWN
		Request req;

		if ( requests != null) {
	    	listOfReqs = requests.getRequest();
	
	   		if ( listOfReqs != null && listOfReqs.length > 0 ) {
			   	for ( int i=0; i < listOfReqs.length; i++) {
			    	req  = listOfReqs[i];
					relem = req.getReqType();
					if ( val.equalsIgnoreCase(relem) ) {
					    rval = req.getTypeId();
					    return rval;
					}
			    }    	
			} 
		} 

		return rval;   	
    }
    
    /**
     * Parses each typeid in turn and returns the reqtype of the first equal to val.
     * "REQUEST_TYPE_UNKNOWN" comes back when nothing matches. A non-numeric typeid met before the
     * match throws NumberFormatException; e.g. typeids "1","2" with val 2 return the second
     * reqtype.
     */
    public String getRequestTypeById(int val) {
		Request [] listOfReqs = null;
		String relem = "REQUEST_TYPE_UNKNOWN";
		int rval = 8;
		Request req;
		
		if ( requests != null) {
	    	listOfReqs = requests.getRequest();
	
	   		if ( listOfReqs != null && listOfReqs.length > 0 ) {
			   	for ( int i=0; i < listOfReqs.length; i++) {
			    	req  = listOfReqs[i];
					rval = Integer.parseInt(req.getTypeId());
					if ( val == rval ) {
					    relem = req.getReqType();
					    return relem;
					}
			    }    	
			} 
		} 

		return relem;   	
    }
    
    /**
     * Same numeric search as getRequestTypeById, but it returns the method type of the match, or
     * an empty string when none matches.
     */
    public String getMethodTypeById(int val) {
    	Request [] listOfReqs = null;
		String relem = "";
		int rval = 0;
		Request req;
		
		if ( requests != null) {
	    	listOfReqs = requests.getRequest();
	
	   		if ( listOfReqs != null && listOfReqs.length > 0 ) {
			   	for ( int i=0; i < listOfReqs.length; i++) {
			    	req  = listOfReqs[i];
					rval = Integer.parseInt(req.getTypeId());
					if ( val == rval ) {
					    relem = req.getMethodType();
					    return relem;
					}
			    }    	
			} 
		} 

		return relem;   	
    }
    
    public RequestFilter getRequestFilterByName( String name) {
		RequestFilter [] filterList = null;
		// Matches the name case-insensitively. With no match it returns a new empty RequestFilter.
		RequestFilter filter = new RequestFilter();
		String fName = "";
		
		if ( requestfilters != null) {
	    	filterList = requestfilters.getRequestFilter();
	
	   		if ( filterList != null && filterList.length > 0 ) {
			   	for ( int i=0; i < filterList.length; i++) {
			    	filter   = filterList[i];
			    	fName = filter.getName();
					if ( name.equalsIgnoreCase(fName) ) {
					    return filter;
					}
			    }    	
			} 
		} 
		// A fresh object, so callers never receive null and never get the last filter scanned.
		return new RequestFilter();  
    }
    
    
    //Data
	public String       module;
    /**
     * Every lookup checks requests and requestfilters for null before use, so an unfilled instance
     * just yields the defaults.
     */
    public Requests     requests;
    public Events       events;
    public RequestFilters requestfilters;
    
}
