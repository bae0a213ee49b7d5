/*
 * Converts java.sql.Date values to and from strings in the pattern "MMM d, yyyy", with month names
 * taken from the default locale. Both conversions share one SimpleDateFormat, which keeps mutable
 * parse state and is not thread-safe, so they are synchronized. JSON null reads as null, and a
 * null value is written as JSON null.
 */
package com.google.gson.b.a;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class t extends com.google.gson.ak {
   public static final com.google.gson.al a = new u_2();
   private final DateFormat b = new SimpleDateFormat("MMM d, yyyy");

   private synchronized void a(JsonWriter writer, Date date) throws IOException {
      writer.value(date == null?null:this.b.format(date));
   }

   private synchronized Date b(JsonReader reader) throws IOException {
      if(reader.peek() == JsonToken.NULL) {
         reader.nextNull();
         return null;
      } else {
         try {
            // The parsed java.util.Date is converted through its millisecond time; text that does
            // not match the pattern is rethrown wrapped in com.google.gson.ae.
            long time = this.b.parse(reader.nextString()).getTime();
            return new Date(time);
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
      this.a(writer, (Date) value);
   }
}
