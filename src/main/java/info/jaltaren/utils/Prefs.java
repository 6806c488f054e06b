package info.jaltaren.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
        return get(context).getBoolean(key, defValue);
    }

    public static void savebooleanPreferance(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }
}
