/*
 * Binds one reflected field to the type adapter for its declared type, fetched once from the
 * context at construction, and copies values between that field and the JSON stream in both
 * directions.
 */
package com.google.gson.b.a;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;

final class q extends s {
   final com.google.gson.ak<?> a;
   final com.google.gson.k b;
   final com.google.gson.c.a c;
   final Field d;
   final boolean e;

   q(p factory, String name, boolean serialized, boolean deserialized, com.google.gson.k context, com.google.gson.c.a fieldType, Field field, boolean primitive) {
      super(name, serialized, deserialized);
      this.b = context;
      this.c = fieldType;
      this.d = field;
      this.e = primitive;
      this.a = this.b.a(this.c);
   }

   @Override
   final void a(JsonReader reader, Object target) throws IOException, IllegalAccessException {
      Object fieldValue = this.a.a(reader);
      // A null read into a primitive field is skipped, leaving its current value, since Field.set
      // with null on a primitive field throws IllegalArgumentException.
      if(fieldValue != null || !this.e) {
         this.d.set(target, fieldValue);
      }

   }

   @Override
   final void a(JsonWriter writer, Object value) throws IOException, IllegalAccessException {
      // Field.get boxes primitive values before they are written.
      Object fieldValue = this.d.get(value);
      (new x(this.b, this.a, this.c.b_3)).a(writer, fieldValue);
   }
}
