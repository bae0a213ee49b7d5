/*
 * Converts JSON strings of the form "/Date(millis+zone)/" into java.util.Date. The pattern keeps
 * only the millisecond part and drops any signed zone suffix.
 */
package com.loopj.android.http;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.regex.Pattern;

public class DateDeserializer implements JsonDeserializer<Date> {
    // Reads dates in the "/Date(millis+zone)/" form as epoch milliseconds.
    @Override
    public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // For "/Date(1500-0100)/", group 2 is "1500": the lazy group stops where the optional
        // signed suffix and closing ")/" can still match. A value that is not numeric makes
        // Long.valueOf throw.
        String dateStr = Pattern.compile("\\/(Date\\((-?.*?)([+-].*)?\\))\\/").matcher(
                json.getAsJsonPrimitive().getAsString()).replaceAll("$2");
        return new Date(Long.valueOf(dateStr).longValue());
    }
}
