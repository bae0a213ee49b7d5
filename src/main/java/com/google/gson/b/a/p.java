/*
 * Builds a reflection-driven adapter for object types. The factory method asks a_3 for an instance
 * constructor, then collects bound fields by walking the class and each superclass up to Object. A
 * field is kept when the filter below admits it in at least one direction, and each kept field
 * gets a JSON name, a resolved generic type and a primitive flag before being wrapped in q. The
 * name-keyed map and the constructor are handed to r; the map is a LinkedHashMap, so subclass
 * fields come before superclass fields in iteration order.
 */
package com.google.gson.b.a;

import com.google.gson.b_2;
import com.google.gson.c_2;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class p implements com.google.gson.al {
   private final com.google.gson.b.f a_3;
   private final com.google.gson.j b_3;
   private final com.google.gson.b.s c;

   public p(com.google.gson.b.f constructorConstructor, com.google.gson.j fieldNamingPolicy, com.google.gson.b.s excluder) {
      this.a_3 = constructorConstructor;
      this.b_3 = fieldNamingPolicy;
      this.c = excluder;
   }

   // True when neither the field's type nor the field itself is excluded for this direction
   private boolean a(Field field, boolean serialize) {
      if(this.c.a(field.getType(), serialize)) {
         return false;
      }
      com.google.gson.b.s excluder = this.c;
      // Any field whose modifier bits intersect the mask c.c is dropped, e.g. a mask holding
      // Modifier.TRANSIENT | Modifier.STATIC drops every transient or static field.
      if((excluder.c & field.getModifiers()) != 0) {
         return false;
      }
      // The annotation check runs only when c.b differs from -1.0; a false result from c.a drops
      // the field.
      if(excluder.b != -1.0 && !excluder.a(field.getAnnotation(com.google.gson.a.c.class),
            field.getAnnotation(com.google.gson.a.d.class))) {
         return false;
      }
      if(field.isSynthetic()) {
         return false;
      }
      // When c.e is set, a field without the com.google.gson.a.a annotation is dropped in both
      // directions, and an annotated one survives only if a() (serializing) or b() (deserializing)
      // returns true.
      if(excluder.e) {
         com.google.gson.a.a expose = field.getAnnotation(com.google.gson.a.a.class);
         if(expose == null || (serialize ? !expose.a() : !expose.b())) {
            return false;
         }
      }
      // Types for which s.b returns true are dropped unless c.d is set; types for which s.a
      // returns true are dropped in every case.
      if(!excluder.d && com.google.gson.b.s.b(field.getType())) {
         return false;
      }
      if(com.google.gson.b.s.a(field.getType())) {
         return false;
      }
      // Any strategy in this direction's list returning true drops the field; an empty list skips
      // the check.
      List<b_2> strategies = serialize ? excluder.f : excluder.g;
      if(!strategies.isEmpty()) {
         new c_2(field);
         for(b_2 strategy : strategies) {
            if(strategy.a()) {
               return false;
            }
         }
      }
      return true;
   }

   private Map<String, s> a(com.google.gson.k context, com.google.gson.c.a<?> type, Class<?> raw) {
      Map<String, s> result = new LinkedHashMap<>();
      // Interfaces have no instance fields to bind, so an empty map is returned.
      if(raw.isInterface()) {
         return result;
      } else {
         Type declaredType = type.b_3;
         // current tracks the type token of the class being scanned so field types resolve against
         // its type arguments; the loop stops at Object, whose fields are never bound.
         for(com.google.gson.c.a<?> current = type; raw != Object.class; raw = current.a) {
            Field[] fields;
            int count = (fields = raw.getDeclaredFields()).length;
            for(int index = 0; index < count; ++index) {
               Field field = fields[index];
               boolean serialize = this.a(field, true);
               boolean deserialize = this.a(field, false);
               if(serialize || deserialize) {
                  // Needed so q can read and write private fields later.
                  field.setAccessible(true);
                  Type fieldType = com.google.gson.b.b.a(current.b_3, raw, field.getGenericType());
                  com.google.gson.a.b annotation = field.getAnnotation(com.google.gson.a.b.class);
                  String name = annotation == null?this.b_3.a(field):annotation.a();
                  com.google.gson.c.a fieldTypeToken = com.google.gson.c.a.a(fieldType);
                  // Recorded so q can avoid writing a JSON null into a primitive field.
                  boolean isPrimitive = com.google.gson.b.af.a(fieldTypeToken.a);
                  s boundField = new q(this, name, serialize, deserialize, context, fieldTypeToken, field, isPrimitive);
                  s previous = result.put(boundField.g, boundField);
                  // Two fields mapping to the same JSON name, e.g. a subclass and its superclass
                  // each declaring a field that maps to "id", throw here.
                  if(previous != null) {
                     throw new IllegalArgumentException(declaredType + " declares multiple JSON fields named " + previous.g);
                  }
               }
            }

            // Advances to the superclass, resolving its generic form against the current token;
            // the loop header then sets raw from this new token.
            current = com.google.gson.c.a.a(com.google.gson.b.b.a(current.b_3, raw, raw.getGenericSuperclass()));
         }

         return result;
      }
   }

   @Override
   public final <T> com.google.gson.ak<T> a(com.google.gson.k context, com.google.gson.c.a<T> type) {
      Class<? super T> raw = type.a;
      // Primitive classes such as int.class are not assignable to Object, so no adapter is
      // produced for them.
      if(!Object.class.isAssignableFrom(raw)) {
         return null;
      } else {
         com.google.gson.b.ae constructor = this.a_3.a(type);
         r<T> result = new r<>(constructor, this.a(context, type, raw), (byte) 0);
         return result;
      }
   }
}
