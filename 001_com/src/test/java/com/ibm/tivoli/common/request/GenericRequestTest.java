/*
 * Checks what the inflight and report catalogs that GenericRequest hands out return for each kind
 * of lookup. Each catalog gets two tests, one for its hits and one for its misses. On a miss the
 * inflight catalog gives type 8, REQUEST_TYPE_UNKNOWN. The report catalog gives type 3,
 * REQUEST_TYPE_ANY, for ids and names, but null for request objects.
 */
package com.ibm.tivoli.common.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The two request catalogs, loaded from am.home (home/, set by the build).
 */
public class GenericRequestTest {

    @Test
    public void inflightCatalogAnswersItsLookups() {
        InflightRequest req = GenericRequest.getInflightRequest();
        assertEquals("inflight", req.getModule());
        // Type names match whatever their case: request_type_jsp and Request_Type_Servlet find the
        // same entries as their upper-case forms.
        assertEquals("2", req.getRequestByType("request_type_jsp").getTypeId());
        assertEquals("javax.ejb.EJBObject.invoke", req.getRequestById("4").getMethodEntry());
        // getRequestIdByType gives the id as an int, while getRequestTypeIdByType gives the same
        // kind of id as a String.
        assertEquals(5, req.getRequestIdByType("REQUEST_TYPE_JDBC"));
        assertEquals("1", req.getRequestTypeIdByType("Request_Type_Servlet"));
        assertEquals("REQUEST_TYPE_JSP", req.getRequestTypeById(2));
        assertEquals("execute", req.getMethodTypeById(5));
        // The filter named STATIC holds two items, and the second of them is .css.
        Item[] items = req.getRequestFilterByName("STATIC").getItem();
        assertEquals(2, items.length);
        assertEquals(".css", items[1].getValue());
        Event[] events = req.getEvents().getEvent();
        assertEquals(2, events.length);
        assertEquals("end", events[1].getEventType());
    }

    @Test
    public void inflightLookupsFallBackToTheUnknownType() {
        InflightRequest req = GenericRequest.getInflightRequest();
        assertEquals("8", req.getRequestById("99").getTypeId());
        assertEquals(8, req.getRequestIdByType("REQUEST_TYPE_NONE"));
        assertEquals("8", req.getRequestTypeIdByType("REQUEST_TYPE_NONE"));
        assertEquals("REQUEST_TYPE_UNKNOWN", req.getRequestTypeById(99));
        // An unknown id gives an empty method type rather than null.
        assertEquals("", req.getMethodTypeById(99));
        assertEquals("REQUEST_TYPE_UNKNOWN", req.getRequestByType("REQUEST_TYPE_NONE").getReqType());
        // An unknown filter name gives a filter object whose name is null, rather than null
        // itself.
        assertNull(req.getRequestFilterByName("dynamic").getName());
    }

    @Test
    public void reportCatalogAnswersItsLookups() {
        PARRequest req = GenericRequest.getPARRequest();
        assertEquals("report", req.getModule());
        assertEquals("4", req.getRequestByType("request_type_ejb").getTypeId());
        assertEquals("REQUEST_TYPE_JSP", req.getRequestById("2").getReqType());
        assertEquals(1, req.getRequestIdByType("request_type_servlet"));
        assertEquals("3", req.getRequestTypeIdByType("REQUEST_TYPE_ANY"));
        assertEquals("REQUEST_TYPE_EJB", req.getRequestTypeById(4));
    }

    @Test
    public void reportLookupsFallBackToAnyType() {
        PARRequest req = GenericRequest.getPARRequest();
        assertEquals(3, req.getRequestIdByType("REQUEST_TYPE_NONE"));
        assertEquals("3", req.getRequestTypeIdByType("REQUEST_TYPE_NONE"));
        assertEquals("REQUEST_TYPE_ANY", req.getRequestTypeById(99));
        // The report catalog has no request object to fall back to, unlike the inflight one, so
        // both object lookups give null.
        assertNull(req.getRequestByType("REQUEST_TYPE_NONE"));
        assertNull(req.getRequestById("99"));
    }
}
