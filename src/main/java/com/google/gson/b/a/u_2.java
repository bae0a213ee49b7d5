/*
 * Supplies a new t only when the requested raw type is exactly java.sql.Date, and null for any
 * other type, subclasses included.
 */
package com.google.gson.b.a;

import java.sql.Date;

final class u_2 implements com.google.gson.al {
   @Override
   public final <T> com.google.gson.ak<T> a(com.google.gson.k gson, com.google.gson.c.a<T> type) {
      return (com.google.gson.ak)(type.a == Date.class?new t():null);
   }
}
