/*
 * Holds a licence notice string under two public constant names that refer to the same value.
 */
package com.welnomex.common.util;

public class Copyright {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5724-L62\n\n\n(C) Copyright Example Corp. 2005 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n@(#)51   1.1   itcam.common/java/com/welnomex/common/util/Copyright.java, itcam.common, itcam_wr_7102, 201102241319 6/16/05 16:38:37\n";

    public static final String copyright = COPYRIGHT;

}
