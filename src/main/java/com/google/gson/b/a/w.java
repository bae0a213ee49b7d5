/*
 * Supplies a new v only when the requested raw type is exactly java.sql.Time, otherwise null.
 */
package com.google.gson.b.a;

import java.sql.Time;

final class w implements com.google.gson.al {
   @Override
   public final <T> com.google.gson.ak<T> a(com.google.gson.k gson, com.google.gson.c.a<T> type) {
      return (com.google.gson.ak)(type.a == Time.class?new v():null);
   }
}
