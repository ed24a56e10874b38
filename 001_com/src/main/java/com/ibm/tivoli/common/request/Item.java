/*
 * Value object for one name and value pair, both public strings with plain accessors.
 */
package com.ibm.tivoli.common.request;

import java.io.Serializable;

/**
 * Value object.
 * Item
 */
public class Item implements Serializable {
	static public final String COPYRIGHT =
		"Licensed Materials - Property of Acme\n" +
		"\n" +
		"\n" +
		"(C) Copyright Acme Ltd. 2006 All Rights Reserved.\n" +
		"\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n" +
		"\n" +
		"@(#)52   1.1   itcam.common/java/com/ibm/tivoli/common/request/Item.java, itcam.common, itcam_wr_7102, 201102241319 3/26/06 00:56:17\n";
	
	public void setName(String val) {
        name = val;
    }
    public String getName() {
        return name;
    }

    public void setValue(String val) {
        value = val;
    }
    public String getValue() {
        return value;
    }

    
    /**
     * Both stay null until set; the setters store whatever they get.
     */
    public  String name;
    public  String value;
}
