package com.ibm.mqservices;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 *  A Java properties file manager (and a wrapper for java.util.Properties).
 *  This class provides access to a simple external file database of name-value Strings.
 */
public class PropertiesFile
{
	private static final String copyright_notice =
		"Licensed Materials - Property of IBM " +
		"5639-C34 " +
		"(c) Copyright IBM Corp. 1997     All Rights Reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with IBM Corp.";

	private static final String sccsid =
			"@(#) lib/wmq/java/com/ibm/mqservices/PropertiesFile.java, old_wmq, p500, p500-08-000923  99/10/12 17:42:16";

    /**
     * This is the in-memory copy; every read is served from it, and the file is only written by
     * setProperty.
     */
    Properties pPropertySet;
    File fPropertyFile;

    /**
     *   Constructor for the PropertiesFile.
     *
     *   @param propertyFile The file that is the Property database, or may be a new file.
     */
    public PropertiesFile(File propertyFile)
    {
        Trace.entry(this, "constructor");
		Trace.trace(2, this, "@(#) lib/wmq/java/com/ibm/mqservices/PropertiesFile.java, old_wmq, p500, p500-08-000923  99/10/12 17:42:16");
        // A null propertyFile fails here with a NullPointerException before any field is set.
        Trace.trace(2, this, "Property File = " + propertyFile.getAbsolutePath());

        fPropertyFile = propertyFile;

        // Create the hashtable
        pPropertySet = new Properties();

        // A missing or unreadable file is not an error: the set starts empty, and the first
        // successful setProperty creates the file.
        if(fPropertyFile.exists() && fPropertyFile.canRead())
        {
            // Load failures are traced at level 1 only; construction still succeeds with whatever
            // the set holds.
            try
            {
                // Load properties from the file
                Trace.trace(2, this, "Loading properties from file");
                FileInputStream fis = new FileInputStream(fPropertyFile);
                try
                {
                    pPropertySet.load(fis);
                }
                finally
                {
                    fis.close();
                }
            }
            catch(FileNotFoundException fnfE)
            {
                Trace.trace(1, this, "File not found: " + fnfE);
            }
            catch(IOException ioE)
            {
                Trace.trace(1, this, "IOException loading properties: " + ioE);
            }
        }

        Trace.trace(2, this, "Properties follow:");

        //name/value-pair dump
        Enumeration propertyEnum = pPropertySet.keys();
        String s;
        // Keys come out in hashtable order, not file order.
        while(propertyEnum.hasMoreElements() == true)
        {
            s = (String) propertyEnum.nextElement();
            Trace.trace(2, this, s + " -> " + pPropertySet.getProperty(s));
        }

        Trace.exit(this, "constructor");
    }

    /**
     *   Get the value associated with a field or group of fields.
     *
     *   @param key The key for which we want the value.
     *   @return The value, or null if it is not found.
     */
    public String getProperty(String key)
    {
        Trace.entry(this, "getProperty");

        String value = pPropertySet.getProperty(key);
        Trace.trace(2, this, key + " -> " + value);

        Trace.exit(this, "getProperty");
        return value;
    }

    /**
     *   Get the value associated with a field or group of fields.
     *   If a value is not found, the supplied 'dflt' value is returned.
     *
     *   @param key The key for which we want the value.
     *   @return The value, or the dflt value if it is not found.
     */
    public String getProperty(String key, String dflt)
    {
        Trace.entry(this, "getProperty");

        // dflt is returned only when the key is absent; a stored empty string is returned as is.
        String value = pPropertySet.getProperty(key, dflt);
        Trace.trace(2, this, key + " -> " + value);

        Trace.exit(this, "getProperty");
        return value;
    }

    /**
     *   Set the value for a particular key.
     *
     *   @param key The key to set. If a value already exists, it is overwritten.
     *   @param value The value to set for the key.
     *   @return Returns true if the property was set successfully and the file was updated.
     *          If this method returns false, any value that was saved previously in the database
     *          is NOT guaranteed to have survived this call!
     *          Note: a null key or a null value makes this method return false.
     */
    public synchronized boolean setProperty(String key, String value)
    {
        Trace.entry(this, "setProperty");
        String oldValue;
        boolean returnCode = false;

        try
        {
            // Hashtable.put throws NullPointerException for a null key or value; the catch turns
            // that into false before the file is touched.
            oldValue = (String) pPropertySet.put(key, value);
            Trace.trace(2, this, "Set " + key + " to " + value + "(old value = " + oldValue + ")");
        }
        catch(NullPointerException npE)
        {
            Trace.trace(2, this, "NullPointerException: " + npE);
            Trace.exit(this, "setProperty");
            return returnCode;
        }

        // From here on, the new value is already in memory and stays there even if writing fails
        // and false is returned.
        try
        {
            // Opening the stream truncates the existing file, so a failure while saving can leave
            // it partly written; that is the loss the javadoc warns of.
            FileOutputStream fos = new FileOutputStream(fPropertyFile);
            try
            {
                // Rewrites every pair, with the file name as the header comment; a write error
                // is thrown, not swallowed.
                pPropertySet.store(fos, fPropertyFile.getName());
                fos.flush();
            }
            finally
            {
                fos.close();
            }
            returnCode = true;
        }
        catch(IOException ioE)
        {
            Trace.trace(2, this, "IOException hardening changes: " + ioE);
            Trace.exit(this, "setProperty");
            return returnCode;
        }

        Trace.exit(this, "setProperty");
        return returnCode;
    }
}
