package com.talrotor.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.Map;

/**
 * Writes the kept Stats into the game's preferences off the UI thread. Run as
 * execute(stats, context). Each level N gets the keys "stats_level_N_attempts" and
 * "stats_level_N_time".
 */
public class StatsTask extends AsyncTask<Object, Void, Void> {

    @Override
    protected Void doInBackground(Object... params) {
        final Stats stats = (Stats) params[0];
        final Context context = (Context) params[1];
        final SharedPreferences.Editor editor = context
                .getSharedPreferences(GameData.MYPREFS, Context.MODE_PRIVATE).edit();
        for (Map.Entry<Integer, Integer> entry : stats.getAttempts().entrySet()) {
            editor.putInt("stats_level_" + entry.getKey() + "_attempts", entry.getValue());
        }
        for (Map.Entry<Integer, Long> entry : stats.getTimes().entrySet()) {
            editor.putLong("stats_level_" + entry.getKey() + "_time", entry.getValue());
        }
        editor.commit();
        return null;
    }
}
