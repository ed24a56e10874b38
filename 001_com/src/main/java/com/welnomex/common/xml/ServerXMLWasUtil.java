/*
 * Reads a server XML configuration file once, in the constructor, and keeps the single
 * initialHeapSize value found on its jvmEntries elements. parse opens the file with a Xerces
 * DOMParser whose entity resolver replaces any external DTD with an empty document, then hands the
 * tree to readInitialHeapSize. Each failure is logged and leaves the value at -1, so callers see
 * -1 for errors as well as for a missing or ambiguous setting.
 */
package com.welnomex.common.xml;

import com.ibm.tivoli.itcam.toolkit.util.logging.LogUtil;
import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

import java.io.ByteArrayInputStream;
import java.io.FileReader;
import java.io.IOException;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ServerXMLWasUtil {
	public static final String ID = "@(#)40 1.2 " +
			"itcam.common/java/com/welnomex/common/xml/ServerXMLWasUtil.java, itcam.common, itcam_wr_7102, 201102241319 " +
			"4/1/09 11:47:57\n";
	static public final String COPYRIGHT =
		"Licensed Materials - Property of Acme\n" +
		"\n" +
		"5724-L62\n" +
		"\n" +
		"(C) Copyright Acme Ltd. 2006, 2009 All Rights Reserved.\n" +
		"\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n" +
		"\n" +
		ID + "\n";
	private static final String TRC_COMPONENT = "CYN.trc.common";
	private static final IExtendedLogger TRC_LOGGER = LogUtil.getTraceLogger(TRC_COMPONENT);

	/**
	 * In the XML, an external reference to the DTD is 
	 * defined such as:
	 * <![CDATA[
	 * <!DOCTYPE server SYSTEM "file:/opt/websphere/dtds/server.dtd">
	 * <server>
	 * ...
	 * </server>
	 * ]]>
	 * Every external entity is resolved to an empty document so the DTD is not loaded.
	 */
	static private class DTDLinkBanish implements EntityResolver{
		/**
		 * The public and system ids are ignored; the same empty document is returned for each
		 * entity.
		 */
		public InputSource resolveEntity( String publicId, String systemId )
       			throws SAXException, IOException {
			return new InputSource( new ByteArrayInputStream( "<?xml version='1.0' encoding='UTF-8'?>".getBytes() ));
		}
	}
	
	/**
	 * Parsing happens here, before the object is returned; getInitialHeapSize only reads the
	 * stored result and never reparses.
	 */
	public ServerXMLWasUtil(String file) {
		serverXmlFile = file;
		parse();
	}
	
	public int getInitialHeapSize() {
		return initialHeapSize;
	}
	
	private void parse() {
    	final String methodName = "parse()";
    	
    	try {
    		if (TRC_LOGGER.isLogging(LogLevel.DEBUG_MIN))
    			TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, methodName, "Parsing " + serverXmlFile);
            DOMParser dp = new DOMParser();
            dp.setEntityResolver( new DTDLinkBanish() );
			dp.parse(new InputSource(new FileReader(serverXmlFile)));
			Document doc = dp.getDocument();
			readInitialHeapSize(doc);
		}
		catch(Exception e) {
			TRC_LOGGER.log(LogLevel.ERROR, this, methodName, "Failed to parse " + serverXmlFile + 
					" Exception: " + e.toString());
		}
	}
	
	private void readInitialHeapSize(Document doc) {
		final String methodName = "readInitialHeapSize()";
		
		try {
		    Element e = doc.getDocumentElement();
		    // Only the first processDefinitions element is searched. If there is none, item(0)
		    // gives null, the call on it throws, and the catch below logs it with the value still
		    // -1.
		    NodeList jvmEntries = ((Element) e.getElementsByTagName("processDefinitions").item(0)).
		    	getElementsByTagName("jvmEntries");
		    for (int i = 0; i < jvmEntries.getLength(); i++) {
			    Element el = (Element) jvmEntries.item(i);
				String str = el.getAttribute("initialHeapSize");
				// getAttribute gives an empty string for a missing attribute, so such entries are
				// skipped. A non-numeric value throws NumberFormatException, which the catch below
				// logs.
				if (str != null && str.length() > 0) {
					int n = Integer.parseInt(str);
					// The first value found is kept, and a later different one resets to -1 and
					// stops the loop: 256, 256 gives 256, while 256, 512 gives -1.
					if (initialHeapSize == -1) {
						initialHeapSize = n;
					} else if (initialHeapSize != n) {
						// Different values for different jvms, this is ambiguous
						initialHeapSize = -1;
						break;
					}
				}
			}
		}
		catch(Exception e) {
			TRC_LOGGER.log(LogLevel.ERROR, this, methodName, "Failed to get initialHeapSize from " 
				+ serverXmlFile + " Exception: " + e.toString());
		}
	}
	
	/**
	 * Expects the server XML path as the first argument and prints the result, -1 included.
	 */
	public static void main(String[] args) {
		// To test:
		// <java> com.welnomex.common.xml.ServerXMLWasUtil "my-wasprofile-dir/config/cells/mycell/nodes/my-node/servers/myserver/server.xml"
		ServerXMLWasUtil sxwu = new ServerXMLWasUtil(args[0]);
		System.out.println(sxwu.getInitialHeapSize());
	}
	
	private String serverXmlFile = null;
	private int initialHeapSize = -1;
}
