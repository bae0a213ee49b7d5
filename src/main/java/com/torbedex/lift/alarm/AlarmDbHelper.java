/*
 * Opens LiftGoood.db at schema version 2 and creates the habit_alarms table for each alarm's habit
 * id, time of day, weekday mask, trigger time, flags, message and alert.
 */
package com.torbedex.lift.alarm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AlarmDbHelper extends SQLiteOpenHelper {

    public AlarmDbHelper(Context context) {
        super(context, "LiftGoood.db", null, 2);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db
				.execSQL("CREATE TABLE IF NOT EXISTS habit_alarms (id INTEGER PRIMARY KEY AUTOINCREMENT, habitid TEXT, hour INTEGER, minutes INTEGER, daysofweek INTEGER, alarmtime INTEGER, enabled INTEGER, vibrate INTEGER, message TEXT, alert TEXT);");
    }
    
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every upgrade discards stored alarms by dropping and recreating habit_alarms; coming
        // from version 1 the alarms table is dropped too.
        db.execSQL("DROP TABLE IF EXISTS habit_alarms");
        onCreate(db);
        if (oldVersion == 1) {
            db.execSQL("DROP TABLE IF EXISTS alarms");
        }
    }
}
