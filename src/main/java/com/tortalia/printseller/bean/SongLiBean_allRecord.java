/*
 * Keeps one process-wide list of per-day records and helps step back through days when a query
 * comes back empty. addmTm_allDay inserts a record, or replaces the one with the same check time.
 * getDataOfDate returns the first record on a given calendar day whose list is not empty.
 * getNextQueryDate returns a timestamp one more day back on each call. The list and the day
 * counter live on the instance, so clear() resets both at once by installing a fresh object.
 */
package com.tortalia.printseller.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SongLiBean_allRecord{
    private static final String TAG = "PandianBean_allRecord";

    private static SongLiBean_allRecord mSongLiBean_allRecord = null;
    private SongLiBean_allRecord() {}
    /**
     * Creates the shared object on first use and checks again inside the class lock, so threads
     * racing on that first call build it only once.
     */
    public static SongLiBean_allRecord instance(){
        if (mSongLiBean_allRecord == null){
            synchronized (SongLiBean_allRecord.class){
                if (mSongLiBean_allRecord == null){
                    mSongLiBean_allRecord = new SongLiBean_allRecord();
                }
            }

        }
        return mSongLiBean_allRecord;
    }

    /**
     * Resets by replacing the static reference, not by emptying this object. Callers must call
     * instance() again; a reference held from before still sees the old list and counter.
     */
    public void clear(){
        mSongLiBean_allRecord = new SongLiBean_allRecord();
    }

    private long mNoDataDays = 0;
    private ArrayList<SongLiBean_record> mAl_allDay = new ArrayList<SongLiBean_record>();

    /**
     * Returns the live list itself, so anything the caller adds or removes changes the shared
     * state.
     */
    public ArrayList<SongLiBean_record> getmTm_allDay(){
        return mAl_allDay;
    }

    // Returns the record of the date's day (its check time starts with that yyyy-MM-dd) that has data
    public SongLiBean_record getDataOfDate(String date){

        // The argument must be a full yyyy-MM-dd HH:mm:ss string; only its day part is used. For
        // an input ending in 14:05:00, any record whose check time starts with that day matches,
        // whatever its own time. Unparseable input is logged and gives null, as does finding no
        // match.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = sdf.parse(date);
            long time = d.getTime();
            String day = new SimpleDateFormat("yyyy-MM-dd").format(d);

            for (int i = 0; i < mAl_allDay.size(); i++) {
                // Records with an empty list are skipped, so a stored day with no entries counts
                // as no data. The first qualifying record in insertion order wins.
                if (mAl_allDay.get(i).getCheckTime().startsWith(day) && mAl_allDay.get(i).getList().size() > 0){
                    return mAl_allDay.get(i);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The counter is raised before use, so the first call returns now minus one day and the second
     * now minus two days. Formatting and then reparsing now drops the milliseconds. At 10:30:15,
     * the third call gives 10:30:15 three days earlier (3 × 86,400,000 ms, computed as long). On
     * an exception it logs and returns an empty string, but the counter has still moved.
     */
    public String getNextQueryDate(){
        try {
            mNoDataDays++;

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = sdf.parse(sdf.format(new Date()));
            long time = d.getTime();
            time = time - mNoDataDays * 24*60*60*1000;
            return sdf.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Matches on the exact check-time string. A match is replaced in place and keeps its position;
     * anything else is appended. The lock is on SongLiBean_record.class, so adds through here run
     * one at a time. A null check time throws only when the list already has entries.
     */
    public void addmTm_allDay(SongLiBean_record p){
        synchronized (SongLiBean_record.class){
            int position = -1;
            String checkTime = p.getCheckTime();
            for (int i=0; i<mAl_allDay.size(); i++){
                if (checkTime .equals(mAl_allDay.get(i).getCheckTime()) ){
                    position = i;
                    break;
                }
            }
            if (-1 == position) {
                mAl_allDay.add(p);
            } else {
                mAl_allDay.set(position, p);
            }
        }
    }

}
