package com.welnomex.common.security;

import com.welnomex.common.log.Log;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This class handles Unix Authentication.
 */
public class UnixLogin {

    public static final String COPYRIGHT = 
     "Licensed Materials - Property of Acme\n"
    +"5724-L62\n"
    +"\n"
    +"\n"
    +"(C) Copyright Acme Ltd. 2005 All Rights Reserved.\n"
    +"\n"
    +"US Government Users Restricted Rights - Use, duplication or\n"
    +"disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n"
    +"\n"
    +"@(#)90   1.2   common/src/java/com/welnomex/common/security/UnixLogin.java, am_common, claret, 20050427010014 2/8/05 18:22:57\n";
    private static final String copyright = 
        "(c) 2002-2004 Bluefield Labs Inc.\n"+
        "All Rights Reserved\n";
    // Log Class
    static Log _log = new Log(UnixLogin.class);

    // Authenticate Directory
    static String AUTHENTICATE_DIR;
    
    // Static Initalization
    static {
        String authenticatePath = System.getProperty("am.home");
        if (authenticatePath != null){
            if (authenticatePath.endsWith("/")){
                AUTHENTICATE_DIR = authenticatePath + "bin/";
            } else {
                AUTHENTICATE_DIR = authenticatePath + "/bin/";
            }
        }
    }
    
    /*
     * Exit codes of the 'authenticate' binary
     */
      
    static final int RC_AUTHENTICATED    = 1;
    static final int RC_USER_EXISTS      = 2;
    static final int RC_USER_NOT_FOUND   = 3;
    static final int RC_INVALID_ARGS     = 255;
    
    
    /**
     * Validate the User
     *
     */    
    
    public static boolean validate (String user, String password){
        
        if( AUTHENTICATE_DIR == null ){
            return false;
        }
        
        int rc = authenticate(user,password);
        if (rc==RC_AUTHENTICATED){
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * This method call the binary 'authenticate' with an invalid password
     * Any user that exists will return RC_USER_EXISTS
     *
     */
    public static boolean userExists (String user){
        int rc = authenticate (user,"xxx");
        if (rc==RC_AUTHENTICATED || rc == RC_USER_EXISTS){
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Authenticate Helper Method
     *
     */
    private static int authenticate (String username, String password) {
        String fileName = "authenticate";
        Runtime runtime = Runtime.getRuntime();
        Process process = null;
        try{
            // pass the user as a separate argument so spaces cannot split it, and the password
            // on standard input so the process list does not show it
            process = runtime.exec(new String[] {AUTHENTICATE_DIR+fileName,
                    String.valueOf(username)});
            OutputStream stdin = process.getOutputStream();
            stdin.write((String.valueOf(password) + "\n").getBytes());
            stdin.close();
            process.waitFor();
            process.getInputStream().close();
            process.getErrorStream().close();
        } catch (IOException e){
            _log.error("ERROR",e);        
        } catch (InterruptedException e2){
            _log.error("ERROR",e2);                
            Thread.currentThread().interrupt();
        }
        if (process == null || process.isAlive()){
            return RC_INVALID_ARGS;
        }
        return process.exitValue();        
    }
}
