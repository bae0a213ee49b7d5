package com.google.gson.b.a;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public final class r<T> extends com.google.gson.ak<T> {
   private final com.google.gson.b.ae<T> a;
   private final Map<String, s> b;

   private r(com.google.gson.b.ae<T> constructor, Map<String, s> boundFields) {
      this.a = constructor;
      this.b = boundFields;
   }

   @Override
   public final T a(JsonReader reader) throws IOException {
      if(reader.peek() == JsonToken.NULL) {
         reader.nextNull();
         return null;
      } else {
         Object instance = this.a.a();

         try {
            reader.beginObject();

            while(reader.hasNext()) {
               String name = reader.nextName();
               s field = this.b.get(name);
               if(field != null && field.i) {
                  try {
                     field.a(reader, instance);
                  } catch (IllegalAccessException e) {
                     throw new AssertionError(e);
                  }
               } else {
                  reader.skipValue();
               }
            }
         } catch (IllegalStateException e) {
            throw new com.google.gson.ae(e);
         }

         reader.endObject();
         return (T) instance;
      }
   }

   @Override
   public final void a(JsonWriter writer, T value) throws IOException {
      if(value == null) {
         writer.nullValue();
      } else {
         writer.beginObject();

         try {
            Iterator<s> iterator = this.b.values().iterator();

            while(iterator.hasNext()) {
               s boundField = iterator.next();
               if(boundField.h) {
                  writer.name(boundField.g);
                  boundField.a(writer, value);
               }
            }
         } catch (IllegalAccessException e) {
            throw new AssertionError();
         }

         writer.endObject();
      }
   }

   r(com.google.gson.b.ae constructor, Map boundFields, byte unused) {
      this(constructor, boundFields);
   }
}
