// Stand-in (stubs/) for the JDK-internal Base64 encoder that CynKeyStoreGen uses and that later
// JDKs no longer ship: encode(byte[]) hands on to java.util.Base64 in MIME lines.
package sun.misc;

import java.util.Base64;

public class BASE64Encoder {
    public String encode(byte[] data) {
        return Base64.getMimeEncoder().encodeToString(data);
    }
}
