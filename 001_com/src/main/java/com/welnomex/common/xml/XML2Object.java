/*
 * Maps an XML document onto an existing Java object. The file-name overloads open a FileReader,
 * retry through a privileged action when the security manager denies the read, and pass the reader
 * on to the Reader overload. That overload builds a DOM tree, validating only on request, and
 * setNodeNameValue walks it from the root element. Attributes and non-blank text go to
 * XML2ObjectUtil.set, and each child element name goes to XML2ObjectUtil.getObject to pick the
 * object that receives that subtree. Failures surface as XML2ObjectException.
 */
package com.welnomex.common.xml;

import com.ibm.tivoli.itcam.toolkit.util.logging.LogUtil;
import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.security.AccessControlException;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Stack;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XML2Object {
    private static final String copyright  =
    "(c) 2002 Northwind Labs Ltd.\n"+
    "All Rights Reserved\n";

    static final public String ID =
			"@(#)06 1.1.1.3 itcam.common/java/com/welnomex/common/xml/XML2Object.java, itcam.common, itcam_wr_7102, 201102241319 8/12/10 15:17:36";
		
    static final public String MAINT = "@(#)PM17627";
    
    private static final String COMMON_TRC_COMPONENT = "CYN.trc.common";
    public static final IExtendedLogger TRC_LOGGER = LogUtil.getTraceLogger(COMMON_TRC_COMPONENT);
    
    /**
     * Non-validating shortcut; the Reader overload at 676 does the same for a reader.
     */
    public static void convert(String filename, Object o) throws XML2ObjectException {
        convert(filename,o,false);
    }

    public static void convert(Reader reader, Object o) throws XML2ObjectException {
        convert(reader,o,false);
    }
    
    public static void convert(String filename, Object o, 
				boolean validate) throws XML2ObjectException { 
    	String method = "convert(String filename , Object o, boolean validate)";
     	
        try {
            // AccessControlException is a runtime SecurityException, not an IOException, so it
            // needs its own catch to reach the privileged retry.
            convert( new FileReader(filename),o,validate );
        } catch(AccessControlException ace) {
        	
    		 try {
    			// Retry reading the file through a privileged action.
        		
        		final String tmpfile = filename;
        		
        		TRC_LOGGER.log(LogLevel.DEBUG_MIN, "com.welnomex.common.xml.XML2Object", "convert",
    								"java.security.AccessControlException occurred while reading file:"+ tmpfile +"; Trying access through privileged action");
				
    			// run may throw IOException; doPrivileged wraps it in PrivilegedActionException,
    			// which is rethrown below with the file name.
    			FileReader freader = (FileReader) AccessController.doPrivileged(
							new PrivilegedExceptionAction()
							{ 
								public Object run() throws IOException 
								{
									return new FileReader (tmpfile);
								}
							}			
						);
				TRC_LOGGER.log(LogLevel.DEBUG_MIN, "com.welnomex.common.xml.XML2Object", "convert",
										"Privileged action on file:"+ filename +" succeeded.");
									 
    			convert(freader,o,validate);
    					
    		} catch (PrivilegedActionException pe ) {
            	  throw new XML2ObjectException("Could not convert "+filename+"\n"
            												+pe.getMessage());
					
    		}
        } catch(IOException ioe) {
            // A missing or unreadable file ends up here, keeping only the message.
            throw new XML2ObjectException(ioe.getMessage());
        }
    }

    public static void convert(Reader reader, Object o, 
			       boolean validate) throws XML2ObjectException {
        try {

            DOMParser domparser = new DOMParser();

            // Off by default, so the DTD is enforced only when validate is true.
            if( validate ) {
                domparser.setFeature("http://xml.org/sax/features/validation", 
                                     true);
            }

            // Rethrowing from every callback, warning included, makes any diagnostic abort the
            // parse. The SAXParseException then reaches the first catch, which adds its line
            // number.
            domparser.setErrorHandler(new ErrorHandler() {
                public void fatalError(SAXParseException e)
                    throws SAXException {
                    throw e;
                }
                public void error(SAXParseException e)
                    throws SAXException {
                    throw e;
                }
                public void warning(SAXParseException e)
                    throws SAXException {
                    throw e;
                }
            });

            domparser.parse(new InputSource(reader));

            Document document = domparser.getDocument();

            Element e = document.getDocumentElement();

            // The root element's own name is never used; its attributes and children are applied
            // to o itself.
            setNodeNameValue(e, o);

        } catch (SAXParseException pe) {
            throw new XML2ObjectException("Parsing error at line "
                          + pe.getLineNumber() + "\n"
                          + pe.getMessage());
        } catch(SAXException sxe) {
            throw new XML2ObjectException(sxe.getMessage());
        } catch(IOException ioe) {
            throw new XML2ObjectException(ioe.getMessage());
        }
    }

    /**
     * Pushes each attribute as name then value, so the stack holds pairs and is read back two
     * entries at a time.
     */
    protected static void getAttrNameValue(Node e, Stack attrstack) {
        if( e instanceof Element ) {
            NamedNodeMap nnm = e.getAttributes();

            for( int i=0 ; i<nnm.getLength() ; i++ ) {
                Attr attr = (Attr)nnm.item(i);
                attrstack.push(attr.getNodeName());
                attrstack.push(attr.getNodeValue());
            }
        }
    }

    protected static void setNodeNameValue(Node child, Object o) throws XML2ObjectException {
	
	// Comment nodes return here before any property is touched.
	if(child.getNodeType() == Node.COMMENT_NODE) return; // ignore XML comments
	
        try {
            if (child instanceof Element || child instanceof EntityReference) {

                Stack attrstack = new Stack();

                getAttrNameValue(child, attrstack);

                // Popping yields the value before the name, so attributes are applied in the
                // reverse of their order in the attribute map.
                while (!attrstack.empty()) {
                    String attrvalue = (String)attrstack.pop();
                    String attrname = (String)attrstack.pop();
                    XML2ObjectUtil.set(o,attrname,attrvalue);
                }

                Node child1 = child.getFirstChild();
                while (child1 != null) {
                    Object o1 = o;
                    // Text children keep the current object because their value belongs to the
                    // parent element. Element children switch to what getObject returns for their
                    // name. E.g. <root module='x'><events title='t'/></root> calls
                    // set(o,"module","x"), then set(getObject(o,"events"),"title","t").
                    if(!child1.getNodeName().equals("#text")) {
                        o1 = XML2ObjectUtil.getObject(o,child1.getNodeName());
                    }
                    setNodeNameValue(child1,o1);
                    child1 = child1.getNextSibling();
                }
            }
            
            // Text is set under its parent element's name on the object chosen for that element,
            // so <module>m</module> sets "module" to "m" on getObject(o,"module"). Whitespace-only
            // text between elements is skipped.
            if (child instanceof Text) {
                String value = child.getNodeValue();
                if ((value.trim().length() > 0) && !value.equals("\n")) {
                    XML2ObjectUtil.set(o,child.getParentNode().getNodeName(),
                                child.getNodeValue());
                }
            }
        } catch (Exception e) {
            // Any failure below, including an XML2ObjectException from a nested call, is wrapped
            // again with only its message kept.
            throw new XML2ObjectException(e.getMessage());
        }
    }

}
