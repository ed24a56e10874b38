/*
 * Value object for one event entry: a type id, a request type and an event type, kept as public
 * strings that the accessors read and write directly. Events carries an array of these, and an
 * Events hangs off InflightRequest, which GenericRequest fills by parsing an XML file through
 * XML2Object.
 */
package com.ibm.tivoli.common.request;

import java.io.Serializable;

/**
 * Value object.
 * Event
 */
public class Event implements Serializable {
	static public final String COPYRIGHT =
		"Licensed Materials - Property of Acme\n" +
		"\n" +
		"\n" +
		"(C) Copyright Acme Ltd. 2006 All Rights Reserved.\n" +
		"\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n" +
		"\n" +
		"@(#)34   1.2   itcam.common/java/com/ibm/tivoli/common/request/Event.java, itcam.common, itcam_wr_7102, 201102241319 3/26/06 00:54:21\n";
    
    public Event() {
    }
    
    /**
     * Stores the three arguments as given, in order type id, request type, event type; nulls are
     * kept as they are.
     */
    public Event(String typeId, String reqType, String eventType) {
	    typeid    = typeId;
		reqtype   = reqType;
		eventtype = eventType;
    }

    public void setTypeId(String val) {
        typeid = val;
    }
    public String getTypeId() {
        return typeid;
    }

    public void setReqType(String val) {
        reqtype = val;
    }
    public String getReqType() {
        return reqtype;
    }

    public void setEventType(String val) {
        eventtype = val;
    }
    public String getEventType() {
        return eventtype;
    }

    
    public String typeid;
    public String reqtype;
    public String eventtype;
}
