/*
 * Wraps one private SharedPreferences file, named at construction, with typed getters and setters.
 * Each setter opens a fresh editor and commits synchronously, so the write is stored before the
 * call returns. remove and clear reuse whichever editor was created last.
 */
package com.tortalia.printseller.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 用preference操作数据
 */

public class PreferencesHelper {
    Context context;
    SharedPreferences.Editor editor;
    SharedPreferences sp;
    public PreferencesHelper(Context _context,String spName)
    {
        this.context=_context;
        // MODE_PRIVATE keeps the file readable only by this app.
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        editor = sp.edit();

    }
    public void setValue(String key, String value){
        editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }
    public String getValue(String key){
        // An absent key comes back as an empty string, not null.
        return sp.getString(key, "");
    }
    public String getValue(String key,String defaultValue){
        return sp.getString(key, defaultValue);
    }
    public void setValue(String key, int value){
        editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void setValue(String key, long value){
        editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }
    public int getValueInt(String key ){
        // Absent keys read as 0, so a stored 0 and a missing key look the same.
        return sp.getInt(key, 0);
    }
    public long getValueLong(String key,long defauleValue){
        return sp.getLong(key, defauleValue);
    }
    public int getValueInt(String key,int defauleValue ){
        return sp.getInt(key, defauleValue);
    }

    public void setValue(String key, boolean value){
        editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    public boolean getValueBoolean(String key,boolean defaultValue){
        return sp.getBoolean(key, defaultValue);
    }

    public int getSize() {
        if (sp.getAll() == null)
            return 0;
        return sp.getAll().size();
    }
    public void remove(String key){
        editor.remove(key);
        editor.commit();
    }
    public Map<String, ?> getAll(){
        return sp.getAll();
    }
    public void clear(){
        // clear empties every key in the file, not just those written through this helper.
        editor.clear();
        editor.commit();
    }

}
