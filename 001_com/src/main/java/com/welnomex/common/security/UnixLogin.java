/*
 * Checks a user name and password on the local host by running an external program called
 * authenticate and reading its exit status. The static initializer sets that program's directory
 * once, when the class loads, from the am.home system property. validate treats only exit code 1
 * as success and refuses at once when no directory was found. userExists calls the same helper
 * with a fixed dummy password and accepts exit codes 1 or 2. authenticate passes the user as an
 * argument and the password on standard input, waits for the program, and returns 255 if the
 * program never started or is still running.
 */
package com.welnomex.common.security;

import com.ibm.tivoli.itcam.toolkit.util.logging.LogUtil;
import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

import java.io.IOException;
import java.io.OutputStream;

public class UnixLogin {

  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5724-L62\n\n\n(C) Copyright Example Corp. 2005 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n@(#)90   1.6   itcam.common/java/com/welnomex/common/security/UnixLogin.java, itcam.common, itcam_wr_7102, 201102241319 12/5/07 22:52:37\n";

  private static final String copyright = "(c) 2002-2004 Sample Systems Corp.\n" 
    + "All Rights Reserved\n";

  public static final String TRACE_LOGGER = "CYN.trc.common";
  private static final IExtendedLogger traceLogger =
          LogUtil.getTraceLogger(TRACE_LOGGER);

  /**
   * Set only by the static block and stays null when am.home is unset; when set it always ends in
   * a slash.
   */
  static String AUTHENTICATE_DIR;
  /**
   * Exit codes of the authenticate program; authenticate also returns RC_INVALID_ARGS itself when
   * it has no finished process.
   */
  static final int RC_AUTHENTICATED = 1;
  static final int RC_USER_EXISTS = 2; 
  static final int RC_USER_NOT_FOUND = 3;
  static final int RC_INVALID_ARGS = 255; 

  static {
    // Example: am.home=/opt/am gives /opt/am/bin/, and /opt/am/ gives the same path, because the
    // trailing-slash check avoids a doubled separator.
    String authenticatePath = System.getProperty("am.home");
	if(authenticatePath != null )
	{
      if (authenticatePath.endsWith("/") ) {
    	  AUTHENTICATE_DIR = authenticatePath + "bin/";
      } else {
    	  AUTHENTICATE_DIR = authenticatePath + "/bin/";
      }
	}
  }

  public static boolean validate(String user, String password) {
	String method = "validate(String user, String password) ";

	if ( traceLogger.isLogging(LogLevel.DEBUG_MID) ) {
		// The real password is replaced by asterisks so trace output never records it.
		Object oParms[] = { user, "********" };
		traceLogger.entry(LogLevel.DEBUG_MID, UnixLogin.class.getName(),
				method, oParms);
	}
    // With no directory there is no program to run, so the check fails without starting a process.
    if (AUTHENTICATE_DIR == null) {

    	if ( traceLogger.isLogging(LogLevel.DEBUG_MID) )   
    		traceLogger.exit(LogLevel.DEBUG_MID, UnixLogin.class.getName(), 
    				method, false);  //NOI18N
    	return false;
    }

    int rc = authenticate(user, password);

    // Only exit code 1 passes; 2, 3, 255 or any other status yields false.
    if (rc == RC_AUTHENTICATED) {
    	if ( traceLogger.isLogging(LogLevel.DEBUG_MID) )   
    		traceLogger.exit(LogLevel.DEBUG_MID, UnixLogin.class.getName(), 
    				method, true);  //NOI18N
      return true;
    } else {
    	if ( traceLogger.isLogging(LogLevel.DEBUG_MID) )   
    		traceLogger.exit(LogLevel.DEBUG_MID, UnixLogin.class.getName(), 
    				method, false);  //NOI18N
      return false;
    }
  }


  public static boolean userExists(String user) {
	 
	String method = "userExists(String user) ";
	
	if ( traceLogger.isLogging(LogLevel.DEBUG_MID) ) {
		Object oParms[] = { user };
		traceLogger.entry(LogLevel.DEBUG_MID, UnixLogin.class.getName(),
				method, oParms);
	}
    int rc = authenticate(user, "xxx"); // wrong password, we want to know if user exists only

    // Exit code 1 would mean the dummy password is actually correct, which still proves the
    // account exists.
    if ( (rc == RC_AUTHENTICATED) || (rc == RC_USER_EXISTS) ) {

    	if ( traceLogger.isLogging(LogLevel.DEBUG_MID) )   
    		traceLogger.exit(LogLevel.DEBUG_MID, UnixLogin.class.getName(), 
    				method, true);  //NOI18N
    	
      return true;
    } else {

    	if ( traceLogger.isLogging(LogLevel.DEBUG_MID) )   
    		traceLogger.exit(LogLevel.DEBUG_MID, UnixLogin.class.getName(), 
    				method, false);  //NOI18N
    	
      return false;
    }
  }


  private static int authenticate(String username, String password) {
	  
	String method = "authenticate(String username, String password) ";

	if ( traceLogger.isLogging(LogLevel.DEBUG_MID) ) {
		Object oParms[] = { username, "********" };
		traceLogger.entry(LogLevel.DEBUG_MID, UnixLogin.class.getName(),
				method, oParms);
	}
	
	String fileName = "authenticate";

	Process process = null;

    Runtime runtime = Runtime.getRuntime();

    try {
      // the user name as a separate argument, so it cannot add further arguments; the password
      // on standard input, so the process list does not show it
      process = runtime.exec(new String[] { AUTHENTICATE_DIR + fileName, username });
      OutputStream stdin = process.getOutputStream();
      // The trailing newline ends the password line; getBytes encodes with the platform default
      // charset.
      stdin.write((password + "\n").getBytes());
      // Closing stdin signals end of input, so a program still reading its input does not block
      // waitFor forever.
      stdin.close();
      process.waitFor();
      // The output and error streams are closed unread, so whatever the program prints is
      // discarded.
      process.getInputStream().close();
      process.getErrorStream().close();
    } catch (IOException ioe) {
    	traceLogger.exception(LogLevel.ERROR, UnixLogin.class.getName(), 
    			method, ioe);
    } catch (InterruptedException ie) {
    	traceLogger.exception(LogLevel.ERROR, UnixLogin.class.getName(), 
    			method, ie);
    	// Restores the interrupt flag so callers can still see that the thread was interrupted.
    	Thread.currentThread().interrupt();
    }

	if ( traceLogger.isLogging(LogLevel.DEBUG_MID) )  
		traceLogger.exit(LogLevel.DEBUG_MID, UnixLogin.class.getName(), 
				method);

    // the authenticate program could not be started, or has not finished
    if (process == null || process.isAlive()) {
      return RC_INVALID_ARGS;
    }

    // A process that has finished returns its exit status, which the callers compare with the RC_
    // constants.
    return process.exitValue();
  }


}
