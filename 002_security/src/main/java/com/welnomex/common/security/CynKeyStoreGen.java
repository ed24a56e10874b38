/*
 * Exports one alias of a JKS keystore into three files in the working directory, then reads those
 * files back to check them. main loads the keystore. getPrivateKey pairs the entry's private key
 * with its certificate's public key. generateFiles writes <alias>.privkey, <alias>.thumbprint and
 * <alias>.cer. verifyGeneratedFiles then rebuilds a key pair from those files and passes it to
 * verifyCertificate and verifySignature. The steps share data only through file names, so
 * verification must run after generation in the same directory.
 */
package com.welnomex.common.security;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.AccessControlException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.LinkedList;

import sun.misc.BASE64Encoder;
import sun.misc.HexDumpEncoder;

class CynKeyStoreGen {
    public static void main(String args[]){
        try{
            // Exactly four arguments are required; any other count prints the usage line and exits
            // with status -1 before the keystore is opened.
            if(args.length != 4){
                System.out.println("Usage: cynkeygen <keystorelocation> <storepass> <alias> <keypassword>");
                System.exit(-1); 
            }
            String keyStoreLoc = args[0];
            String storePass = args[1];
            // The alias both selects the keystore entry and is the base name of every file written
            // and read later.
            String welnomexDC = args[2];
            String welnomexDCKeyPass = args[3];
            
            // Load the keystore
            KeyStore keyStore = KeyStore.getInstance("JKS");
            File certificateFile = new File(keyStoreLoc);
            InputStream keyStoreIn = new FileInputStream(certificateFile);
            // A wrong store password makes load throw, and the outer catch only prints the trace.
            keyStore.load(keyStoreIn, storePass.toCharArray()); 
            keyStoreIn.close();
            
            // Get private key
            KeyPair kp = getPrivateKey(keyStore, welnomexDC, welnomexDCKeyPass.toCharArray());
            Certificate cert = keyStore.getCertificate(welnomexDC);
            generateFiles(welnomexDC, kp, (X509Certificate)cert); // <alias>.privkey, .thumbprint, .cer
            
            // Reaching this call means generateFiles returned normally, because any failure there
            // has already ended the JVM.
            verifyGeneratedFiles(welnomexDC);
        }catch(Throwable te){
            te.printStackTrace();
        }
    }
    /**
     * Returns the key pair stored under the alias, or null if the entry
     * holds no private key or cannot be read.
     * @param keyStore
     * @param alias
     * @param keypass
     */
    public static KeyPair getPrivateKey(KeyStore keyStore, String alias, char[] keypass){
        try{
            // For an unknown alias getKey returns null, which fails the instanceof test, so that
            // case also returns null.
            Key privKey = keyStore.getKey(alias, keypass);
            if( ! (privKey instanceof PrivateKey)){
                return null; // entry is not a private key
            }
            Certificate cert = keyStore.getCertificate(alias);
            // The public key comes from the certificate stored under the same alias. If there is
            // no certificate, the resulting NullPointerException is caught below and null is
            // returned.
            PublicKey publicKey = cert.getPublicKey();
            return new KeyPair(publicKey, (PrivateKey)privKey);
        }catch(Throwable exc){
            exc.printStackTrace();
        }
        return null;
    }
    /**
     * Generates PrivateKey, Cert, FingerPrint
     * <alias>.cer - Cert with the public key fetched from keystore
     * <alias>.thumbprint - this thumb print (this is the same as the signature in the cert)
     * <alias>.privkey - Encoded PKCS8 Key (private key)
     */
    public static void generateFiles(String alias, KeyPair kp, X509Certificate cert){
    	// One variable serves both the .privkey and the .cer stream. Each stream is set to null
    	// after a successful close, so finally only closes a stream that an exception left open.
    	OutputStream privOS = null, thumbPrintOS = null;
    	try{
    		byte[] privKey = kp.getPrivate().getEncoded();
    		// The thumbprint is the raw signature value of the certificate, for example 256 bytes
    		// when the certificate was signed with a 2048-bit RSA key.
    		byte[] thumbPrint = cert.getSignature();
    		
    		// generate priv key file
    		privOS = new FileOutputStream(alias+".privkey");
    		// Closing the buffered wrapper flushes its buffer and closes the underlying file
    		// stream.
    		privOS = new BufferedOutputStream(privOS);
    		privOS.write(privKey);
    		privOS.close();
    		privOS = null;
    		
    		// generate thumb print file
    		thumbPrintOS = new FileOutputStream(alias+".thumbprint");
    		thumbPrintOS = new BufferedOutputStream(thumbPrintOS);
    		thumbPrintOS.write(thumbPrint);
    		thumbPrintOS.close();
    		thumbPrintOS = null;
    		
    		privOS = new FileOutputStream(alias+".cer");
    		privOS = new BufferedOutputStream(privOS);
    		// The certificate is written as a single DER-encoded certificate.
    		privOS.write(cert.getEncoded());
    		privOS.close();
    		privOS = null;
    		
    	}catch(Throwable exc){
    		// the files are missing or stale, so they are not verified
    		exc.printStackTrace();
    		System.exit(-1);
    	}finally{
    		try{if(privOS != null)privOS.close();}catch(Throwable e){}
    		try{if(thumbPrintOS != null)thumbPrintOS.close();}catch(Throwable e){}
    	}
    }
    public static void verifyGeneratedFiles(String alias){
        InputStream inputStream = null;
        try{
            CertificateFactory certificatefactory = CertificateFactory.getInstance("X.509");
            inputStream = new FileInputStream(alias+".cer");
            inputStream = new BufferedInputStream(inputStream);
            LinkedList linkList = new LinkedList();
            
            // Each pass peeks one byte with mark/read: end of file ends the loop, otherwise reset
            // puts the byte back so generateCertificate can parse the next certificate. mark and
            // reset need the BufferedInputStream wrapper.
            while (true){
                inputStream.mark(1);
                if (inputStream.read() < 0){
                    break;
                }
                inputStream.reset();
                linkList.add(certificatefactory.generateCertificate(inputStream));
            }
            inputStream.close();
            inputStream = null;
            
            inputStream = new FileInputStream(alias+".thumbprint");
            int len = inputStream.available();
            byte[] thumbprint = new byte[len];
            inputStream.read(thumbprint);
            inputStream.close();
            inputStream = null;
            
            inputStream = new FileInputStream(alias+".privkey");
            int maxSz = inputStream.available();
            // An empty key file throws AccessControlException, which the catch below prints, so no
            // verification runs.
            if(maxSz <= 0) throw new AccessControlException("No data available in private key file");
            byte[] encodedKey = new byte[maxSz];
            if(inputStream.read(encodedKey) == -1) throw new AccessControlException("Error when reading data from: ");
            inputStream.close();
            inputStream = null;
            
            PKCS8EncodedKeySpec privKeySpec = new PKCS8EncodedKeySpec(encodedKey);
            // The key bytes are parsed as RSA, so an entry of any other algorithm fails here and
            // the exception is printed.
            KeyFactory keyFac = KeyFactory.getInstance("RSA");
            PrivateKey privateKey = keyFac.generatePrivate(privKeySpec);
 
            // A .cer written by generateFiles holds one certificate, so the last element is that
            // one.
            X509Certificate cert = (X509Certificate) linkList.get(linkList.size() - 1);
            PublicKey pubKey = cert.getPublicKey();
            KeyPair kp = new KeyPair(pubKey, privateKey);
            // verifyCertificate exits the JVM on any failure, so verifySignature only runs after
            // the certificate and thumbprint checks have passed.
            verifyCertificate(cert, kp, alias);
            verifySignature(kp, alias);
            
        }catch(Throwable exc){
            exc.printStackTrace();
        }finally{
            try{if(inputStream != null)inputStream.close();}catch(Throwable e){}
        }
    }
    /**
     * Signs the subject DN and public key of the cert with MD5withRSA and
     * prints the cert signature, the generated signature and the keys
     */
    public static void generateFingerPrint(X509Certificate cert, KeyPair kp){
        byte[] result = null;
        try{
            byte[] sign = cert.getSignature();
            Signature sig = Signature.getInstance("MD5withRSA");
            sig.initSign(kp.getPrivate());
            
            String dname = cert.getSubjectDN().getName();
            PublicKey pbKey = cert.getPublicKey();
    
            // The signed data is the subject name in the default charset followed by the encoded
            // public key. This is not the data the certificate signature covers, so the listing
            // below compares two signatures over different input.
            sig.update(dname.getBytes());
            sig.update(pbKey.getEncoded());
            
            result = sig.sign();
            
            System.out.println("CertSig Length: "+sign.length+", GenSig Len: "+result.length);
            for(int i=0; i < sign.length; i++)
               System.out.print(" " + sign[i]);
            System.out.println("");
            for(int i=0; i < sign.length; i++){
                    System.out.println("##"+i+" : "+sign[i]+" , "+result[i]);
            }
   
            // Each key and the thumbprint is printed twice, first as Base64 and then as a hex
            // dump.
            BASE64Encoder enc = new BASE64Encoder();
            System.out.println("Private Key");
            System.out.println((enc.encode(kp.getPrivate().getEncoded())));
            System.out.println("Public Key");
            System.out.println(enc.encode(kp.getPublic().getEncoded()));
            System.out.println("ThumbPrint");
            System.out.println(enc.encode(sign));
            
            HexDumpEncoder encHex = new HexDumpEncoder();
            System.out.println("Private Key");
            System.out.println((encHex.encode(kp.getPrivate().getEncoded())));
            System.out.println("Public Key");
            System.out.println(encHex.encode(kp.getPublic().getEncoded()));
            System.out.println("ThumbPrint");
            System.out.println(encHex.encode(sign));
            
            System.out.println("Public Key: " + kp.getPublic().getFormat());
        }catch(Throwable e){
            e.printStackTrace();
        }
    }
    public static void verifySignature(KeyPair kp, String alias){
        try{
            Signature sig = Signature.getInstance("MD5withRSA"); // sign with private key
            sig.initSign(kp.getPrivate());
            // A fixed string is signed with the private key read from .privkey and verified with
            // the public key from .cer. Success shows that the two halves of the rebuilt key pair
            // belong together.
            sig.update("WelnomexDC".getBytes());
            byte[] result = sig.sign();
            sig = null;
            
            Signature sig2 = Signature.getInstance("MD5withRSA"); // verify with public key
            sig2.initVerify(kp.getPublic());
            byte[] buff = "WelnomexDC".getBytes();
            sig2.update(buff, 0, buff.length);
            // verify returns false rather than throwing when the signature does not match, which
            // leads to the error message instead of the catch.
            boolean verified = sig2.verify(result);
            if(verified){
                System.out.println("Verification successful, all generated files, "+alias
                        +"[.cer,.thumbprint,.privkey] are proper ");
            }else{
                System.err.println("Generated files are not right, verification failed");
            }
            
        }catch(Throwable e){
            e.printStackTrace();
        }
    }
    
    public static void verifyCertificate(X509Certificate cert, KeyPair kp, String alias){
        FileInputStream inp = null;
        try{
            inp = new FileInputStream(alias+".thumbprint");
            byte[] fileSig = new byte[inp.available()];
            // These bytes are the thumbprint that generateFiles wrote, compared below with the
            // certificate's own signature.
            inp.read(fileSig);
            inp.close();
            // The certificate is checked against its own public key. This succeeds only if the
            // certificate was signed with the matching private key, as a self-signed certificate
            // is. Otherwise the exception goes to the catch, which exits with -1.
            cert.verify(kp.getPublic());
            System.out.println("Certificate verification with public Key successful");
           
            byte[] certSig = cert.getSignature();
           
            // The comparison runs byte by byte over the certificate signature, and the first
            // differing byte ends the JVM with status -1.
            for(int i=0; i < certSig.length; i++){
                if(certSig[i] != fileSig[i]){
                    System.out.println("Certificate Signature & File Signature differ, improper files generated");
                    System.exit(-1);
                }
            }
            System.out.println("Certificate Signature & File thumb print match");
        }catch(Throwable ex){
            ex.printStackTrace();
            System.exit(-1);
        }
    }
}
