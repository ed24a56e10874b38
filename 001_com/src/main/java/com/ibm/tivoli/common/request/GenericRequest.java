package com.ibm.tivoli.common.request;

import com.welnomex.common.xml.XML2Object;
import com.ibm.tivoli.itcam.toolkit.util.logging.LogUtil;
import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

/**
 * Holds process-wide InflightRequest and PARRequest objects, each loaded once from an XML file
 * under the am.home system property.
 */
public class GenericRequest {
	static public final String COPYRIGHT =
		"Licensed Materials - Property of Acme\n" +
		"\n" +
		"\n" +
		"(C) Copyright Acme Ltd. 2006 All Rights Reserved.\n" +
		"\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n" +
		"\n" +
		"@(#)36   1.4.1.3   itcam.common/java/com/ibm/tivoli/common/request/GenericRequest.java, itcam.common, itcam_wr_7102, 201102241319 7/21/10 20:10:29\n";
	
	static final public String ID =
			"@(#)36 1.4.1.3 itcam.common/java/com/ibm/tivoli/common/request/GenericRequest.java, itcam.common, itcam_wr_7102, 201102241319 7/21/10 20:10:29";
		
    static final public String MAINT = "@(#)PK94979,PM17627";
    
    private static final String COMMON_TRC_COMPONENT = "CYN.trc.common";
    public static final IExtendedLogger TRC_LOGGER = LogUtil.getTraceLogger(COMMON_TRC_COMPONENT);
            
	public static final String inflightXML   = "inflightrequest.xml";
	
	
	static volatile InflightRequest inReq;
	
	/*
	 * utility method to create Request Object from XML file.
	 */
	
	static private synchronized void createInflightRequest() {
		// Checked again under the lock because getInflightRequest tests inReq without it. inReq is
		// assigned only after convert has filled it. A failed load leaves it set but unfilled, and
		// it is never reloaded.
		if (inReq == null) {
			InflightRequest req = new InflightRequest();

			//type the inflightrequest.xml
		    	String file = System.getProperty("am.home") 
						+ "/etc/veconfig/requesttype/"
						+ inflightXML;
			
			try {
				XML2Object.convert(file, req);
			}
			catch(Exception e) {
				System.out.println(" Exception in creating XML2Object from XML File : " + file );
			}
			inReq = req;
		}
	}
	
	/*
	 * method invoked to create Request Object from XML file.
	 */
	public static InflightRequest getInflightRequest() {
		// Unsynchronized fast path. Only the first load takes the lock.
		if (inReq == null)
			createInflightRequest();
		return inReq;
	}
	
	static volatile PARRequest parReq;
    public static final String parXML   = "reportrequest.xml";

	
	/*
	 * utility method to create ReportRequest Object from XML file.
	 */
	
	static private synchronized void createPARRequest() {
		
		final String method = "createPARRequest()";
	    // This is only the relative part of the path. am.home is prepended just when the
	    // privileged read succeeds; otherwise this relative path is used as is.
	    String file =	"/etc/veconfig/requesttype/" + parXML;
	    String amhome;
	    
		if (parReq == null)	{
			PARRequest req = new PARRequest();
			
			// am.home is read under doPrivileged so the property permission check stops at this
			// class, not at its callers.
			try {
				
				//call the privileged AccessController action to read the value of 'am.home'
				amhome = (String) AccessController.doPrivileged(
								new PrivilegedExceptionAction() { public Object run() { return System.getProperty("am.home");}});
				
				// Complete file path
				file = amhome + file;
				
				TRC_LOGGER.log(LogLevel.DEBUG_MIN, "com.ibm.tivoli.common.request.GenericRequest", method,
												("PAR xml path=" + file));		
			   
			}
			catch (PrivilegedActionException pe ) {
					TRC_LOGGER.exception(LogLevel.ERROR, "com.ibm.tivoli.common.request.GenericRequest", method, pe);
					TRC_LOGGER.log(LogLevel.ERROR, "com.ibm.tivoli.common.request.GenericRequest", method,
														"PAR Reports may not display data. Ensure that Java 2 Security is enabled.");							
			}				
			catch(Throwable e)
			{
				TRC_LOGGER.exception(LogLevel.ERROR, "com.ibm.tivoli.common.request.GenericRequest", method, e);
				TRC_LOGGER.log(LogLevel.ERROR, "com.ibm.tivoli.common.request.GenericRequest", method,
													"PAR Reports may not display data. Exception occurred.");
			}			
			
			// Runs even when the am.home lookup failed. Errors are only logged, and parReq is still
			// set, so it is never retried.
			try {
				XML2Object.convert(file, req);
			}
			catch(Exception e) {
				TRC_LOGGER.exception(LogLevel.ERROR, "com.ibm.tivoli.common.request.GenericRequest", method, e);
				TRC_LOGGER.log(LogLevel.ERROR, "com.ibm.tivoli.common.request.GenericRequest", method,
													"PAR Reports may not display data.");
			}
			parReq = req;
		}
	}	
	
	/*
	 * method invoked to create Request Object from XML file.
	 */
	public static PARRequest getPARRequest() {
		if (parReq == null)
			createPARRequest();
		return parReq;		
	}
	
}
