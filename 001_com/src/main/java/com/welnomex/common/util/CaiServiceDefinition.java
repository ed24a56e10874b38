/*
 * Holds only compile-time constants: operation names, request and property keys, and numeric
 * codes, grouped by feature. There are no methods or state. The Java compiler copies the values of
 * static final String and int constants into the code that uses them, so changing a value means
 * rebuilding every user. The strings follow several spelling styles (camelCase, dotted, lowercase,
 * uppercase), so each must be used exactly as written.
 */
package com.welnomex.common.util;

public class CaiServiceDefinition
{
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5724-L62\n\n\n(C) Copyright Example Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n@(#)67   1.22   itcam.common/java/com/welnomex/common/util/CaiServiceDefinition.java, itcam.common, itcam_wr_7102, 201102241319 2/7/10 20:58:44";

  public static final String MAINT = "@(#)  195444,197085, 205655"; //NOI18N

   //AgentCollector operations
  public static final String GET_JMXDATA_FUNCTION = "getDataInXML";  //NOI18N
  public static final String GET_JMXDATA_OBJECTNAME = "getObjectName";  //NOI18N
  public static final String GET_JMXDATA_ATTRIBUTES = "getAttributes";  //NOI18N
  public static final String GET_JMXDATA_ATTRIBUTES_TEST  = "getAttributestest";  //NOI18N
 
  public static final String KEY_JMX_CATEGORY   = "category"; //NOI18N
  
  /**
   * KEY_JMX_OBJECTNAME and KEY_JMX_OBJECTNAMES differ only by a trailing s.
   */
  public static final String KEY_JMX_OBJECTNAME   = "objectname"; //NOI18N
  public static final String KEY_JMX_OBJECTNAMES   = "objectnames"; //NOI18N
 /*
   * Detect Memory Leak support operations
   */
  public static final String SET_MEMORY_MONITOR = "setmemorymonitor";//NOI18N
  public static final String GET_MEMORY_MONITOR = "getmemorymonitor";//NOI18N
  public static final String KEY_MEMORY_MONITOR = "keymemorymonitor";//NOI18N

  public static final String SET_MEASURE_FREQUENCY_MM = "setmeasurefreqmm";//NOI18N
  public static final String GET_MEASURE_FREQUENCY_MM = "getmeasurefreqmm";//NOI18N
  public static final String KEY_SET_MEASURE_FREQUENCY_MM = "keysetmeasurefreqmm";//NOI18N
  
  //Testing data 
  public static final String KEY_JMX_TEST_REPEAT = "repeat"; //NOI18N
  public static final String KEY_JMX_TEST_TYPE = "type";  //NOI18N
  
  //Agent Collector Category functions
  public static final String GET_MBEAN_CATEGORY_FUNCTION = "getCategories";  //NOI18N
  public static final String GET_CUSTOM_MBEAN_CATEGORY_FUNCTION = "getCustomCategories";  //NOI18N
  
  //Agent collector identity operation
  public static final String GET_IDENTITY_INFO_FUNCTION = "getIdentityData";   //NOI18N
  /**
   * Identity keys share the dotted itcam61. prefix.
   */
  public static final String KEY_IDENTITY_INFO_TEMA_SUBNODE = "itcam61.tema.subnode.name";  //NOI18N
  public static final String KEY_IDENTITY_INFO_SDC_PROBE_CONTROLLER = "itcam61.ppe.probecontroller.id";  //NOI18N
  public static final String KEY_IDENTITY_INFO_SDC_PROBE = "itcam61.ppe.probe.id";  //NOI18N
  public static final String KEY_IDENTITY_INFO_RTT_MC = "itcam61.rtt.mc";  //NOI18N
  
  //HTTP Session related data collector operations
  public static final String GET_HTTP_SESSION_FUNCTION = "getHTTPSession";   //NOI18N
  /**
   * Fields of one session record; the filter keys further down reuse these ideas behind an sf.
   * prefix, so a field key and a filter key never have the same value.
   */
  public static final String KEY_SESSION_ID = "id";  //NOI18N
  public static final String KEY_SESSION_AGE = "age";  //NOI18N
  public static final String KEY_SESSION_SIZE = "size";  //NOI18N
  public static final String KEY_SESSION_ATTRIBUTE_NAME_VALUE = "name.value";  //NOI18N
  public static final String KEY_SESSION_CREATION_TIME = "creation.time";   //NOI18N
  public static final String KEY_SESSION_LAST_ACCESS_TIME = "last.access.time";  //NOI18N
  public static final String KEY_SESSION_USERNAME = "user.name";  //NOI18N
  public static final String KEY_SESSION_MAX_INACTIVE = "max.inactive.interval";  //NOI18N
  public static final String KEY_SESSION_ISNEW = "isnew";  //NOI18N
  public static final String KEY_SESSION_SERVLET_CONTEXT_NAME = "servlet.context.name";  //NOI18N
  public static final String GET_HTTP_SESSION_ATTRIBUTE_FUNCTION = "getSessionAttributes";   //NOI18N
  public static final String INVALIDATE_HTTP_SESSION_FUNCTION = "invalidateSession";   //NOI18N
  
  //Application server configuration file operations
  public static final String GET_APPSERVER_CONFIG_FILE_DATA_FUNCTION = "getServerConfigInfo";   //NOI18N
  public static final String KEY_APPSERVER_CONFIG_FILE_NAEM = "file.name";  //NOI18N
  public static final String KEY_APPSERVER_CONFIG_FILE_PATH = "file.path";  //NOI18N
  public static final String KEY_APPSERVER_CONFIG_FILE_SIZE = "file.size";  //NOI18N
  /**
   * Unlike its siblings, this value has no file. prefix.
   */
  public static final String KEY_APPSERVER_CONFIG_FILE_LAST_MODIFIED  = "last.modified";  //NOI18N
  
  //HTTP Session filter creteria
  public static final String KEY_SESSION_FILTER_USERNAME = "sf.username";  //NOI18N
  public static final String KEY_SESSION_FILTER_SESSIONSIZE  = "sf.sessionsize";  //NOI18N
  public static final String KEY_SESSION_FILTER_LASTACCESSED = "sf.lastaccessed";  //NOI18N
  public static final String KEY_SESSION_FILTER_AGE  = "sf.age";  //NOI18N
  public static final String KEY_SESSION_FILTER_ATTRIBUTENAME  = "sf.attributename";  //NOI18N
  public static final String KEY_SESSION_FILTER_ATTRIBUTEVALUE  = "sf.attributevalue";  //NOI18N
  public static final String KEY_SESSION_FILTER_MAXINACTIVE  = "sf.maxinactivevalue";  //NOI18N
  public static final String KEY_SESSION_FILTER_ISNEW = "sf.isnewvalue";  //NOI18N
  public static final String KEY_SESSION_FILTER_SERVLETCONTEXTNAME = "sf.servletcontextnamevalue";  //NOI18N
  
  //Key value for DC MDD4J properties
  public static final String KEY_MDD4J_PROPERTY_FILENAME = "FileName"; //NOI18N
  public static final String KEY_MDD4J_PROPERTY_SCHEDULETIME = "ScheduleTime"; //NOI18N
  public static final String KEY_MDD4J_PROPERTY_SCHEDULEPOLICY = "SchedulePolicy"; //NOI18N
  public static final String KEY_MDD4J_PROPERTY_GC = "GC"; //NOI18N
  public static final String KEY_MDD4J_PROPERTY_STATUS = "Status"; //NOI18N
  
  //value for MDD4J schedule policy
  public static final int MDD4J_PROPERTY_SCHEDULEPOLICY_NOW = 0;
  public static final int MDD4J_PROPERTY_SCHEDULEPOLICY_SPEC  = 1;
  
  //value for MDD4J gc option
  public static final int MDD4J_PROPERTY_GC_YES = 1;
  public static final int MDD4J_PROPERTY_GC_NO  = 0;
  
  //value for MDD4J schedule type
  public static final int MDD4J_PROPERTY_SCHEDULETYPE_MDD4J  = 1;
  
  //value for MDD4J status
  public static final int MDD4J_PROPERTY_STATUS_INPROGRESS  = 0;
  public static final int MDD4J_PROPERTY_STATUS_SUCCESSFUL  = 1;
  public static final int MDD4J_PROPERTY_STATUS_FAILED  = 2;
  public static final int MDD4J_PROPERTY_STATUS_DELETEING  = 3;
  public static final int MDD4J_PROPERTY_STATUS_DELETED  = 4;
  
  //Heap Dump Operation names
  public static final String NEW_HEAP_SCHEDULE_CONFIG ="NEW_HEAP_SCHEDULE_CONFIG"; //NOI18N
  public static final String UPDATE_HEAP_SCHEDULE_CONFIG ="UPDATE_HEAP_SCHEDULE_CONFIG"; //NOI18N
  public static final String DELETE_HEAP_SCHEDULE_CONFIG ="DELETE_HEAP_SCHEDULE_CONFIG"; //NOI18N
  public static final String GENERATE_HEAP_DUMP ="GENERATE_HEAP_DUMP"; //NOI18N
  public static final String DELETE_HEAP_DUMP_FILE ="DELETE_HEAP_DUMP_FILE"; //NOI18N
  
  //Misbehaving request trappingfunction
  public static final String ADD_MISBEHAVING_TRAP_FUNCTION = "mtt.add.trap";  //NOI18N
  public static final String DELETE_MISBEHAVING_TRAP_FUNCTION = "mtt.delete.trap"; //NOI18N
  public static final String DEACTIVATE_MISBEHAVING_TRAP_FUNCTION = "mtt.deactivate.trap";  //NOI18N
  
  public static final String KEY_MISBEHAVING_TRAP_ID = "mtt.trapid";  //NOI18N
  public static final String KEY_MISBEHAVING_REQUEST_NAME = "mtt.requestname"; //NOI18N
  public static final String KEY_MISBEHAVING_REQUEST_LIST = "mtt.requestlist";  //NOI18N
  
  //Method profiling configuration data
  //keys for enable/disable Method profiling
  public static final String KEY_METHOD_PROFILING_ENABLED = "METHOD_PROFILING_ENABLED";  //NOI18N
  public static final String KEY_METHOD_PROFILING_INTERVAL = "METHOD_PROFILING_INTERVAL";  //NOI18N
  
  /**
   * These constants have no KEY_ prefix but use the same uppercase key style as the two above.
   */
  public static final String MAX_L3_STACK_TRACE= "MAX_L3_STACK_TRACE";  //NOI18N
  public static final String MIN_L3_METHOD_RESPONSE_TIME= "MIN_L3_METHOD_RESPONSE_TIME";  //NOI18N
  public static final String SHOW_L3_ENHANCEMENT= "SHOW_L3_ENHANCEMENT";  //NOI18N

  //Ccm Operations
  public static final String KEY_CCM_DCHOME = "getdchome";
  public static final String KEY_CCM_DCVERSION = "getdcversion";
  public static final String KEY_CCM_RUNTIME_NAME = "getruntimename";
  public static final String KEY_CCM_GET_CONFIGFILE = "getconfigfile";
  public static final String KEY_CCM_SET_CONFIGFILE = "setconfigfile";
  public static final String KEY_CCM_UPDATE_BINARYCODE = "updatebinarycode";
  public static final String KEY_CCM_GET_FILELIST = "getfilelist";
  public static final String KEY_CCM_LIST_ALLMBEANS = "listallmbeans";
  public static final String KEY_CCM_QUERY_MBEANS = "querymbeans";
  /**
   * The value "listallattributes" is spelled differently from the constant name ATTRLIST.
   */
  public static final String KEY_CCM_ATTRLIST = "listallattributes";

  /**
   * Argument keys that go with the operations above.
   */
  public static final String KEY_CCM_FILENAME = "filename";
  public static final String KEY_CCM_FILEBYTE = "filebyte";
  public static final String KEY_CCM_DIRNAME = "dirname";
  public static final String KEY_CCM_QUERY = "query";
  /**
   * Same string as KEY_JMX_OBJECTNAME, so the two cannot be told apart once used as map keys.
   */
  public static final String KEY_CCM_OBJNAME = "objectname";

  public static final String KEY_TTAPI_JDBC_ENABLED = "TTAPI_JDBC_ENABLED";  //NOI18N
  public static final String KEY_TTAPI_JMS_ENABLED = "TTAPI_JMS_ENABLED";  //NOI18N
  
  /*Application server availability and cluster values*/
  public static final String APPLICATION_SERVER_AVAILABILITY_PROPERTY = "am.availability";  //NOI18N
  public static final String APPLICATION_SERVER_UNUSABLE = "0";  //NOI18N
  public static final String APPLICATION_SERVER_USABLE = "1"; //NOI18N
  /**
   * If passed to String.split, "^" is read as a regex anchor and splits nothing; it must be quoted
   * first, for example with Pattern.quote.
   */
  public static final String CLUSTER_DELIMITER= "^"; //NOI18N
  public static final String CLUSTER_DYNAMIC = "Dynamic"; //NOI18N
  public static final String CLUSTER_STATIC = "Static"; //NOI18N

  /**
   * VE_HOST and VE_PORT are keys whose values are the same as their names; the three constants
   * after them are readable message sentences.
   */
  public static final String VE_HOST = "VE_HOST";
  public static final String VE_PORT = "VE_PORT";
  public static final String VE_HOST_MSG = "VE host has been changed";
  public static final String VE_PORT_MSG = "VE port has been changed";
  public static final String DC_STATE_CHANGE = "DC State has been changed";

  /**
   * The operation name and the key under which a list of thread IDs goes with it.
   */
  public static final String GET_THREAD_INFO = "getThreadInfo";  //NOI18N
  public static final String THREAD_ID_LIST = "threadIDList";  //NOI18N

}
