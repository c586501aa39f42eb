/*
 * Loads the bundled region JSON on first request and keeps it in one shared instance for the life
 * of the process. Every getter calls initJsonData first, so callers need no set-up call. The three
 * lists are filled together, one province at a time, so index p matches across all three and city
 * index c matches in the second and third. List order follows JSONObject's key iteration.
 */
package com.tortalia.printseller.utils;

import android.content.Context;

import com.tortalia.printseller.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The province / city / district lists for the address picker, read from res/raw/province.json:
 * {"province": {"city": ["district", ...], ...}, ...}. The lists are nested by level, so
 * getOptions2Items().get(p) are the cities of province p and getOptions3Items().get(p).get(c)
 * the districts of its city c.
 */
public class AddrSelectUtils {

    private static final String TAG = AddrSelectUtils.class.getSimpleName();

    private static AddrSelectUtils mAddrSelectUtils;

    private final Context mContext;
    private final ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private final ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private final ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private AddrSelectUtils(Context context) {
        // The application context, so a static reference does not keep a screen alive.
        mContext = context.getApplicationContext();
    }

    public static AddrSelectUtils instance(Context context) {
        if (mAddrSelectUtils == null) {
            synchronized (AddrSelectUtils.class) {
                if (mAddrSelectUtils == null) {
                    mAddrSelectUtils = new AddrSelectUtils(context);
                }
            }
        }
        return mAddrSelectUtils;
    }

    /**
     * Reads the data file into the three lists, once.
     */
    public synchronized void initJsonData() {
        // Non-empty provinces mean a load has already run; synchronized stops two threads loading
        // at once. If the read fails before any province is added, the next getter call tries
        // again.
        if (!options1Items.isEmpty()) {
            return;
        }
        try {
            InputStream in = mContext.getResources().openRawResource(R.raw.province);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // The whole file is collected before decoding, so a multi-byte UTF-8 character split
            // across two reads still decodes correctly.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            JSONObject provinces = new JSONObject(out.toString("UTF-8"));
            for (Iterator<String> p = provinces.keys(); p.hasNext(); ) {
                String province = p.next();
                JSONObject cities = provinces.getJSONObject(province);
                ArrayList<String> cityList = new ArrayList<>();
                // Filled in step with cityList, so areaLists.get(c) holds the districts of
                // cityList.get(c).
                ArrayList<ArrayList<String>> areaLists = new ArrayList<>();
                for (Iterator<String> c = cities.keys(); c.hasNext(); ) {
                    String city = c.next();
                    JSONArray areas = cities.getJSONArray(city);
                    ArrayList<String> areaList = new ArrayList<>();
                    for (int i = 0; i < areas.length(); i++) {
                        areaList.add(areas.getString(i));
                    }
                    cityList.add(city);
                    areaLists.add(areaList);
                }
                // Appended only once all of the province's cities are parsed, keeping the three
                // lists the same length.
                options1Items.add(new ProvinceBean(province));
                options2Items.add(cityList);
                options3Items.add(areaLists);
            }
        } catch (Exception e) {
            // Logged, not thrown: the getters then return whatever was read, which may be empty
            // lists.
            LogUtils.e(TAG, "initJsonData: " + e);
        }
    }

    /**
     * Returns the live list, so changes made by one caller are seen by all.
     */
    public ArrayList<ProvinceBean> getOptions1Items() {
        initJsonData();
        return options1Items;
    }

    public ArrayList<ArrayList<String>> getOptions2Items() {
        initJsonData();
        return options2Items;
    }

    public ArrayList<ArrayList<ArrayList<String>>> getOptions3Items() {
        initJsonData();
        return options3Items;
    }

    public static class ProvinceBean {
        private final String name;

        ProvinceBean(String name) {
            this.name = name;
        }

        /**
         * The text the picker shows for this province.
         */
        public String getPickerViewText() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
