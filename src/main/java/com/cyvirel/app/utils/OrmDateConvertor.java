/*
 * ORMLite persister that stores Date fields as strings in a fixed US-locale pattern and parses
 * them back on read. Both conversions synchronize on the instance because SimpleDateFormat is not
 * thread-safe. getSingleton returns one shared instance.
 */
package com.cyvirel.app.utils;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.StringType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.logging.AppLogger;
public class OrmDateConvertor extends StringType {

    public static final OrmDateConvertor singleton = new OrmDateConvertor();
    public SimpleDateFormat dateFormat;

    public OrmDateConvertor() {
        // Stored as SqlType.STRING and declared for the Date class.
        super(SqlType.STRING, new Class[]{Date.class});
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS", Locale.US);
    }

    @Override
    public synchronized Object javaToSqlArg(FieldType fieldType, Object javaObject) {
        if (javaObject instanceof Date) {
            return dateFormat.format(javaObject);
        }
        // Values that are not a Date pass through unchanged.
        return javaObject;
    }

    @Override
    public synchronized Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) {
        if (sqlArg instanceof String) {
            try {
                return dateFormat.parse((String) sqlArg);
            } catch (ParseException e) {
                AppLogger.logException(e);
            }
        }
        // A string that fails to parse, or any value that is not a string, becomes null.
        return null;
    }

    public static OrmDateConvertor getSingleton() {
        return singleton;
    }
}
