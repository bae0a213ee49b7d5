/*
 * Converts java.sql.Time values to and from strings in the 12-hour pattern "hh:mm:ss a", where a
 * is the locale's AM/PM marker. Both conversions share one SimpleDateFormat, which is not
 * thread-safe, so they are synchronized. A JSON null reads as null, and a null value is written as
 * JSON null.
 */
package com.google.gson.b.a;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class v extends com.google.gson.ak {
   public static final com.google.gson.al a = new w();
   private final DateFormat b = new SimpleDateFormat("hh:mm:ss a");

   private synchronized void a(JsonWriter writer, Time time) throws IOException {
      writer.value(time == null?null:this.b.format(time));
   }

   private synchronized Time b(JsonReader reader) throws IOException {
      if(reader.peek() == JsonToken.NULL) {
         reader.nextNull();
         return null;
      } else {
         try {
            // The parse yields a java.util.Date whose millisecond time becomes the Time; unmatched
            // text is rethrown wrapped in com.google.gson.ae.
            Date date = this.b.parse(reader.nextString());
            return new Time(date.getTime());
         } catch (ParseException e) {
            throw new com.google.gson.ae(e);
         }
      }
   }

   @Override
   public final Object a(JsonReader reader) throws IOException {
      return this.b(reader);
   }

   @Override
   public final void a(JsonWriter writer, Object value) throws IOException {
      this.a(writer, (Time) value);
   }
}
