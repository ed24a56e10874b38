/*
 * Value object grouping a title with an array of Event entries. InflightRequest holds one of these
 * in its events field, next to the request and filter lists.
 */
package com.ibm.tivoli.common.request;

import java.io.Serializable;

/**
 * Value object.
 * Events
 */
public class Events implements Serializable {
	static public final String COPYRIGHT =
		"Licensed Materials - Property of Acme\n" +
		"\n" +
		"\n" +
		"(C) Copyright Acme Ltd. 2006 All Rights Reserved.\n" +
		"\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n" +
		"\n" +
		"@(#)35   1.2   itcam.common/java/com/ibm/tivoli/common/request/Events.java, itcam.common, itcam_wr_7102, 201102241319 3/26/06 00:54:23\n";

    
    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }

    public void setEvent(Event[] v) {
        this.event = v;
    }
    public Event[] getEvent() {
        return event;
    }

    /**
     * Both stay null until set; the array is stored and returned by reference, so callers share
     * it.
     */
    public String   title;
    public Event[]  event;
}
