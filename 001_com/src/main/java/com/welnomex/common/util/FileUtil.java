package com.welnomex.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FileUtil {

    /**
     * Loads the settings file &lt;am.home&gt;/etc/common.properties, afresh on each call.
     *
     * @exception IOException  when the file is there but can't be read
     * @return Properties      the settings, or null when there is no such file
     */
    public static Properties getProperties() throws IOException {
        File file = new File(System.getProperty("am.home") + "/etc/common.properties");
        if (!file.exists()) {
            return null;
        }
        Properties properties = new Properties();
        InputStream in = new FileInputStream(file);
        try {
            properties.load(in);
        } finally {
            in.close();
        }
        return properties;
    }
}
