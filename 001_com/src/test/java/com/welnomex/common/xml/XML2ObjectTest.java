/*
 * Fills an InflightRequest from short documents through XML2Object and checks which documents map
 * and which end in XML2ObjectException.
 */
package com.welnomex.common.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.tivoli.common.request.InflightRequest;
import com.ibm.tivoli.common.request.Request;

import java.io.StringReader;

import org.junit.Test;

public class XML2ObjectTest {

    @Test
    public void fillsFieldsFromAttributesAndElementTexts() throws Exception {
        InflightRequest req = new InflightRequest();
        // Names match fields ignoring case, so MODULE fills module and ReqType fills reqtype. The
        // comment maps onto nothing. typeid works both as an attribute and as an element, and each
        // request element appends one entry to the array.
        XML2Object.convert(new StringReader("<inflight MODULE='m'><!-- a comment -->"
                + "<requests><request typeid='1'><ReqType>A</ReqType></request>"
                + "<request><typeid>2</typeid></request></requests></inflight>"), req);
        assertEquals("m", req.module);
        Request[] requests = req.requests.request;
        assertEquals(2, requests.length);
        assertEquals("1", requests[0].typeid);
        assertEquals("A", requests[0].reqtype);
        assertEquals("2", requests[1].typeid);
    }

    @Test
    public void badDocumentsEndInXML2ObjectException() {
        // The first three documents fail without validation: an unclosed element, an attribute
        // naming no field, and an element naming no field. The fourth is well formed and fails
        // only because validation checks it against its EMPTY declaration.
        assertFails("<inflight><requests></inflight>", false);
        assertFails("<inflight nosuchfield='x'/>", false);
        assertFails("<inflight><requests><nosuchfield>x</nosuchfield></requests></inflight>", false);
        assertFails("<!DOCTYPE inflight [<!ELEMENT inflight EMPTY>]><inflight><requests/></inflight>", true);
        try {
            XML2Object.convert("no/such/file.xml", new InflightRequest());
            fail("missing file converted");
        } catch (XML2ObjectException expected) {
        }
    }

    private static void assertFails(String xml, boolean validate) {
        try {
            XML2Object.convert(new StringReader(xml), new InflightRequest(), validate);
            fail("converted " + xml);
        } catch (XML2ObjectException expected) {
        }
    }
}
